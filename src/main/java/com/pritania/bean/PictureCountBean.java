package com.pritania.bean;

/**
 * The answer to countImageText: code 1 and the article's new view count.
 */
public class PictureCountBean extends BaseBean<Integer> {
}
