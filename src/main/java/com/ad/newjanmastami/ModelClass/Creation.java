/*
 * Holds one File reference, which callers read and replace through a getter and setter.
 */
package com.ad.newjanmastami.ModelClass;

import java.io.File;

public class Creation {
    File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
