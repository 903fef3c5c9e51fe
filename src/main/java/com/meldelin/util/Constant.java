/*
 * Holds fixed contact details and share text as static string constants.
 */
package com.meldelin.util;

public class Constant {
    public static final String ASWDCEmailAddress="contact@mail.example";
    public static final String AdminMobileNo="+00-0000-000000";
    /**
     * A newline separates the message from the link so they show on separate lines.
     */
    public static final String AppPlayStoreLink="Download Daily English Vocabulary from Play Store." +"\n"+"https://link.example/app";
}
