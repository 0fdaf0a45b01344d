/*
 * Five distinct int codes, 0 to 4, named for list, empty, error and loading states.
 */
package com.torroro.nernjet.Utils;

public class AppConstants {

    public static final int LIST = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int LOADING = 3;
    public static final int ALLOW_PULL_IN_EMPTY_PAGE = 4;

}
