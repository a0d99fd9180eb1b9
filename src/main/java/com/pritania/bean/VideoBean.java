/*
 * Names List<Video> in its superclass, so Gson fills data with Video objects.
 */
package com.pritania.bean;

import com.pritania.model.Video;

import java.util.List;

public class VideoBean extends BaseBean<List<Video>> {
}
