/*
 * Names List<Picture> in its superclass, so Gson builds Picture objects, not maps, for data.
 */
package com.pritania.bean;

import com.pritania.model.Picture;

import java.util.List;

public class PictureBean extends BaseBean<List<Picture>> {
}
