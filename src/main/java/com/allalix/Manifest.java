/*
 * Holds permission name strings as public constants in a nested class, so other code can refer to
 * one shared spelling instead of repeating each literal.
 */
package com.allalix;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.allalix.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.allalix.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.allalix.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.allalix.permission.PROCESS_PUSH_MSG";
        public static final String allalix = "getui.permission.GetuiService.com.allalix";
    }
}
