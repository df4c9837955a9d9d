package com.lanvovia.sd.mobileclient.utils;

/** sdcard不可用 */
public class SdCardUnavailableException extends Exception {
}
