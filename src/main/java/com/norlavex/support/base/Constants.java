package com.norlavex.support.base;

public class Constants {
    /**
     * The channel SDK a build runs on. Its ordinal is handed to BeldeTix.
     */
    public enum SdkType {
        BaiDu
    }
}
