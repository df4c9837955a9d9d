/*
 * Sorts strings that hold decimal integers from largest to smallest.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.Comparator;

public class MyIntComparator implements Comparator {  
    public int compare(Object o1, Object o2){  
           
            // Each argument must be a String holding an int, or a ClassCastException or
            // NumberFormatException is thrown.
            Integer a = Integer.parseInt((String)o1);  
            Integer b = Integer.parseInt((String)o2);  
            int i = a.intValue();  
            int j = b.intValue();  
            
            
          // The signs are inverted, so compare("3","10") returns 1 and "10" sorts before "3".
          if(i<j)      
                return 1;      
            else if(i>j)      
                return -1;      
            else
                return 0;      
    }  

}
