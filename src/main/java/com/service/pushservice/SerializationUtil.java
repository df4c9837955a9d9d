package com.service.pushservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import a.a.a.a.a.a_2;

public class SerializationUtil
{
	public static ObjectInputStream deserialize(String obj) {
		ObjectInputStream in = null;
		byte[] buffer = obj.getBytes();
		buffer = a_2.b(buffer);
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
		return new String(a_2.a(baos.toByteArray()));
	}

}
