/*
 * Defines a single permission-name string constant in a nested permission class.
 */
package com.beldetix.sanguo.baidu;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String template = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.beldetix.template";
    }
}
