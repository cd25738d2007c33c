package com.ad.newjanmastami;

/** MyProgressDialog under the name the list screens call. */
public class Progressdialog extends MyProgressDialog {
}
