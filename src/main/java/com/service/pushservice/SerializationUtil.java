/*
 * Converts Java-serializable objects to and from Base64 text so they can be kept in string
 * storage. serialize writes the object with ObjectOutputStream and then Base64-encodes the bytes.
 * deserialize decodes the text and returns an ObjectInputStream; the caller must call readObject
 * and close the stream. Stream errors are only printed: deserialize then returns null, and
 * serialize encodes whatever bytes were written.
 */
package com.service.pushservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import org.apache.commons.codec.binary.Base64;

public class SerializationUtil
{
	public static ObjectInputStream deserialize(String obj) {
		ObjectInputStream in = null;
		byte[] buffer = obj.getBytes();
		buffer = Base64.decodeBase64(buffer);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				buffer);
		try {
			in = new ObjectInputStream(byteArrayInputStream);
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return in;
	}



	public static String serialize(Object obj) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(Base64.encodeBase64(baos.toByteArray()));
	}

}
