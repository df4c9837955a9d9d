// Stand-in for xUtils 2 (com.lidroid.xutils): an HTTP response.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;
}
