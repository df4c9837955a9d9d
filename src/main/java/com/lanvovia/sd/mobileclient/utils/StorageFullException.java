package com.lanvovia.sd.mobileclient.utils;

/** 存储空间不足 */
public class StorageFullException extends Exception {
}
