// Stand-in for xUtils 2 (com.lidroid.xutils): an HTTP failure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
}
