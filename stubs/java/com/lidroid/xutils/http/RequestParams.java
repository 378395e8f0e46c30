// Replacement for xUtils 2's RequestParams (com.lidroid, not served): the text and file fields of a
// multipart form, in the order added.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** Each entry is {name, String or File}. */
    private final List<Object[]> bodyParams = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[] { name, value });
    }

    /**
     * A repeated name adds a second file here; xUtils 2 keeps one file per name.
     */
    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Object[] { name, file });
    }

    public List<Object[]> getBodyParams() {
        return bodyParams;
    }
}
