/*
 * Shared lookup of type codes, filled once by the static block when the class loads.
 */
package com.garnevio.ses.domain.cj;

import java.util.HashMap;

public class MapAll {

   /**
    * Public, static and not final, so any code may replace or change it. Listed keys map to an
    * empty string and get returns null for unlisted keys, which is how the two are told apart.
    */
   static public HashMap<String,String> CompTypeMap ;
   static {
       CompTypeMap = new HashMap<String, String>();
       CompTypeMap.put("pt_05","");
       CompTypeMap.put("pt_09","");
       CompTypeMap.put("pt_10","");
       CompTypeMap.put("pt_11","");
       CompTypeMap.put("pt_13","");
       CompTypeMap.put("pt_02","");
       CompTypeMap.put("pt_03","");
       CompTypeMap.put("pt_04","");
       CompTypeMap.put("pt_01","");
       CompTypeMap.put("pt_15","");
       CompTypeMap.put("pt_16","");
       CompTypeMap.put("pt_17","");
       CompTypeMap.put("pt_18","");
       CompTypeMap.put("pt_12","");
       CompTypeMap.put("pt_07","");
       CompTypeMap.put("pt_06","");
       CompTypeMap.put("pt_08","");
       CompTypeMap.put("pt_26","");
       CompTypeMap.put("pt_28","");
       CompTypeMap.put("pt_27","");
       CompTypeMap.put("pt_29","");
       CompTypeMap.put("pt_30","");
       CompTypeMap.put("pt_14","");
   }
}
