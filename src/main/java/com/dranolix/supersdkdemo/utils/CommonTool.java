/*
 * Static checks for a Chinese personal name and for an identity card number, plus an age computed
 * from the birth date inside that number.
 */
package com.dranolix.supersdkdemo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonTool {
    //判断姓名是否合法
    public static boolean isLegalName(String name){
        // Names may contain only characters in U+4E00 to U+9FA5. If a middle dot (either form) is
        // present, it must be a single dot joining two such runs, so a·b fails and so does a name
        // with two dots.
        if (name.contains("·")||name.contains("•")){
            //验证少数民族姓名·
            if(name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$")){//法律合法名字 中间"·"
                return true;
            }
        }else{
            if(name.matches("^[\\u4e00-\\u9fa5]+$")){//法律合法名字
                return true;
            }
        }
        return false;
    }
    //判断身份证是否合法
    public static boolean isLegalId(String idCardNo) {
        // Checks only the shape: 15 digits, or 17 digits followed by a digit or X; no checksum or
        // date is verified.
        if(idCardNo.matches("^\\d{15}$|^\\d{17}[0-9Xx]$")){//正则一步到位
            return true;
        }
        System.out.println("Format Error!");
        return false;
    }
    //根据身份证号码计算年龄，计算某个经过IsLegalId验证后的身份证号码的岁数,通过身份证号码取得生日
    public static Integer IDCardNoToAge(String idCardNo) {
        // Birth MMdd and current MMdd are compared as zero-padded strings. For a birth 0615 and a
        // current 0301 the age loses one year, and any length other than 15 or 18 returns 0.
        int len = idCardNo.length();
        if (len == 18) {
            String year = idCardNo.substring(6, 10);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
            Date date = new Date();
            String sNowYear = formatter.format(date);    //当前日期年
            int iNowYear = Integer.parseInt(sNowYear);
            int iYear = Integer.parseInt(year); //身份证年
            int iAge = iNowYear - iYear;
            // 今年生日未到则减一岁
            if (new SimpleDateFormat("MMdd").format(date).compareTo(idCardNo.substring(10, 14)) < 0) {
                iAge--;
            }
            return iAge;
        }
        if (len == 15) {
            // 15位身份证只有两位出生年份，均为19xx年
            String year = idCardNo.substring(6, 8);
            int iYear = Integer.parseInt(year);
            int iNowYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            int iAge = iNowYear - (1900 + iYear);
            if (new SimpleDateFormat("MMdd").format(new Date()).compareTo(idCardNo.substring(8, 12)) < 0) {
                iAge--;
            }
            return iAge;
        }
        return 0;
    }

}
