/*
 * Builds a full HTML page around an article body for display in a WebView.
 */
package com.pritania.util;

public class HtmlHelper {

    /**
     * Wraps the article's HTML in a page whose images are fitted to the screen's width.
     */
    public static String getHtmlData(String bodyHTML) {
        // !important lets these rules win over the body's own inline sizes, and height:auto keeps
        // each image's proportions.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100% !important;height:auto !important;}</style></head>";
        // The body is inserted as is; a null body becomes the text "null".
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
