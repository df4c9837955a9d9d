/*
 * Adds and reads a text header in front of cached data: 13 digits of current time in milliseconds,
 * left-padded with zeros, then '-', a time-to-live in seconds and a space. prependHeader writes
 * it, hasHeader recognises it, splitHeader extracts the two numbers for isExpiredBytes, and the
 * strip methods return the payload after the first space. Data without such a header counts as not
 * expired and is returned unchanged by the strip methods.
 */
package com.lanvovia.sd.mobileclient.utils;

class TimestampHeader {
    private static String formatHeader(int ttl) {
        String time = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        // Padding keeps the '-' at index 13, the position hasHeader checks; e.g. time 5 with ttl
        // 60 gives "0000000000005-60 ".
        while (time.length() < 13) {
            time = new StringBuilder("0").append(time).toString();
        }
        return new StringBuilder(String.valueOf(time)).append("-").append(ttl).append(' ').toString();
    }

    static boolean isExpiredString(String headerized) {
        return isExpiredBytes(headerized.getBytes());
    }

    static boolean isExpiredBytes(byte[] headerized) {
        boolean result = false;
        String[] timeStamp = splitHeader(headerized);
        if (timeStamp != null && timeStamp.length == 2) {
            String time = timeStamp[0];
            // Leading zeros are removed before parsing, so "0000000005000" becomes 5000.
            while (time.startsWith("0")) {
                time = time.substring(1, time.length());
            }
            Long startTime = Long.valueOf(time);
            Long ttl = Long.valueOf(timeStamp[1]);
            // ttl is in seconds: a start of 5000 ms with ttl 60 counts as expired once the clock
            // passes 65000 ms.
            result = System.currentTimeMillis() > (startTime + (ttl * 1000));
        }
        return result;
    }

    static String stripHeaderString(String headerized) {
        String result = headerized;
        if (headerized != null && hasHeader(headerized.getBytes())) {
            // 32 is the space character; everything after the first space is the payload.
            result = headerized.substring(headerized.indexOf(32) + 1, headerized.length());
        }
        return result;
    }

    static byte[] stripHeaderBytes(byte[] headerized) {
        byte[] result = headerized;
        if (hasHeader(headerized)) {
            result = copyRange(headerized, indexOfByte(headerized, ' ') + 1, headerized.length);
        }
        return result;
    }

    private static boolean hasHeader(byte[] value) {
        // Requires more than 15 bytes, '-' (byte 45) at index 13 and the first space after index
        // 14, so at least one ttl digit sits between them.
        if (value != null && value.length > 15 && value[13] == 45 && indexOfByte(value, ' ') > 14) {
            return true;
        }
        return false;
    }

    private static String[] splitHeader(byte[] value) {
        if (hasHeader(value)) {
            String[] values = {
                    new String(copyRange(value, 0, 13)),
                    new String(copyRange(value, 14, indexOfByte(value, ' ')))
            };

            return values;
        }
        return null;
    }

    private static int indexOfByte(byte[] value, char target) {
        int result = -1;
        for (int len = 0; len < value.length; ++len) {
            if (value[len] == target) {
                result = len;
                break;
            }
        }
        return result;
    }

    private static byte[] copyRange(byte[] source, int start, int end) {
        int len = end - start;
        if (len < 0) {
            throw new IllegalArgumentException(new StringBuilder(String.valueOf(start)).append(" > ").append(end).toString());
        }
        byte[] result = new byte[len];
        // If end goes past the source's length, only the available bytes are copied and the rest
        // of the result stays zero.
        System.arraycopy(source, start, result, 0, Math.min(source.length - start, len));
        return result;
    }

    static byte[] prependHeader(int ttl, byte[] data) {
        byte[] header = formatHeader(ttl).getBytes();
        byte[] amended = new byte[header.length + data.length];
        System.arraycopy(header, 0, amended, 0, header.length);
        System.arraycopy(data, 0, amended, header.length, data.length);
        return amended;
    }

}
