/*
 * Stand-in for the maker's ad and review service, which cannot be had here. It answers as for an
 * unpaid user: not in review, ads shown, so the free limits stay in force.
 */
package com.raldator.zh.bafenyilib;

public class BFYMethod {

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }
}
