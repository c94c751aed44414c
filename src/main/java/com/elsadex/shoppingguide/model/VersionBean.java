/*
 * Describes the latest version by its display name and integer code, read-only and filled from the
 * version answer.
 */
package com.elsadex.shoppingguide.model;

/**
 * 最新版本
 */
public class VersionBean {
    private String version_name;
    private int version_code;

    public String getVersion_name() {
        return version_name;
    }

    public int getVersion_code() {
        return version_code;
    }
}
