/*
 * Pulls two user identifiers out of a payment SDK result map. It returns them only when
 * resultStatus is "9000" and a result string exists. Otherwise it returns null.
 */
package com.syvidex.store.utils;

import java.util.Map;

public class AlipayParser {

  public static String[] parse(Map<String, String> result) {
    String resultStatus = result.get("resultStatus");
    if ("9000".equals(resultStatus)) {
      String resultString = result.get("result");
      if (resultString != null) {
        String[] userIds = new String[2];
        String[] resultParams = resultString.split("&");
        for (String resultParam : resultParams) {
          if (resultParam.contains("=")) {
            // A limit of -1 keeps an empty value, so "user_id=" still yields params[1] as "".
            String[] params = resultParam.split("=", -1);
            if ("user_id".equals(params[0])) {
              userIds[0] = params[1];
            } else if ("alipay_open_id".equals(params[0])) {
              userIds[1] = params[1];
            }
          }
        }
        // Index 0 holds user_id and index 1 holds alipay_open_id. Either entry stays null if its
        // key is absent.
        return userIds;
      }
    }
    return null;
  }
}
