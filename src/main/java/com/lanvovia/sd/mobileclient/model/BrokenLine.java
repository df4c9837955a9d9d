/*
 * Its only field is a list of further BrokenLine objects, which starts empty.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装折线图对象参数
 *
 */
public class BrokenLine {

    List<BrokenLine> listDatas = new ArrayList<BrokenLine>();
}
