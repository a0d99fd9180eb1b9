/*
 * Names List<Download> in its superclass, so Gson builds Download items for data.
 */
package com.pritania.bean;

import com.pritania.model.Download;

import java.util.List;

public class DownloadBean extends BaseBean<List<Download>> {
}
