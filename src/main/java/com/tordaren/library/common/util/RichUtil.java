/*
 * Text helpers for HTML-like strings containing img tags, plus a match highlighter and a bitmap
 * saver. cutStringByImgTag splits a string into text and tag pieces. getTextFromHtml and
 * getOnlyTextFromHtml both build on that split: they sort each piece by whether it contains "<img"
 * and "src=", and they use getImgSrc to pull the address out of tag pieces. highlight and
 * saveToSdCard stand alone.
 */
package com.tordaren.library.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichUtil {

    /**
     * 根据img的标签把string划分成String 、img 交替出现的队列
     * @param targetStr
     * @return
     */
    public static List<String> cutStringByImgTag(String targetStr) {
        //获取img标签正则
        String IMGURL_REG = "<img.*?src=(\\\"|\\')(.*?)(\\\"|\\').*?>";
        // The pattern is case-sensitive and needs a quoted src; its dots do not cross line breaks,
        // so a tag split over several lines stays inside a text piece.
        Pattern p_image;
        Matcher m_image;
        List<String> list = new ArrayList<>();
        p_image = Pattern.compile(IMGURL_REG);
        m_image = p_image.matcher(targetStr);
        int lastEndIndex = 0; // 上一次img 结束时 的索引位置
        // Example: "a<img src='x.png'>b" gives ["a", "<img src='x.png'>", "b"]; two adjacent tags
        // get no empty text piece between them because of the start check.
        while (m_image.find()) {
            // 得到img 开始前的 String 并添加到 list
            if (m_image.start() > lastEndIndex) {
                list.add(targetStr.substring(lastEndIndex, m_image.start()));
            }
            list.add(targetStr.substring(m_image.start(),m_image.end()));
            lastEndIndex = m_image.end();
        }

        //最后剩余的字符
        if (lastEndIndex != targetStr.length()) {
            list.add(targetStr.substring(lastEndIndex, targetStr.length()));
        }
        // An empty string yields an empty list, because the trailing check sees lastEndIndex equal
        // to length 0.
        return list;
    }

    /**
     * 根据img 标签 得到里面的地址（多个img时取最后一个）
     * @return
     */
    public static String getImgSrc(String imgStr) {
        String img = null;
        Pattern p_image;
        Matcher m_image;
        // Unlike the splitting pattern, this one also accepts IMG in upper case, and it reads the
        // tag's attributes as group 2.
        String regEx_mg = "<(img|IMG)(.*?)(/>|></img>|>)";
        p_image = Pattern.compile(regEx_mg);
        m_image = p_image.matcher(imgStr);
        while (m_image.find()) {
            String attrs = m_image.group(2);//图片标签属性
            Matcher m = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')").matcher(attrs);
            // Each later tag with a src overwrites img, so the result is the last such address, or
            // null when no tag has one.
            if (m.find()) {
                img = m.group(3);
            }
        }
        return img;
    }

    /**
     * 高亮匹配正则的内容
     * @param content
     * @param regular
     * @return
     */
    public static SpannableStringBuilder highlight(String content, String regular) {
        // 创建一个 SpannableString对象
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

        // The pattern is compiled on every call, and an invalid regular expression throws
        // PatternSyntaxException.
        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(content);

        while (m.find()) {

            // Every match, not only the first, gets its own span in the fixed color #EE5C42;
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#EE5C42"));
            spannableString.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 拆分html，返回图片地址列表或文字列表
     * @param html
     */
    public static ArrayList<String> getTextFromHtml(String html, boolean getImage) {
        ArrayList<String> arraylist = new ArrayList<>();
        ArrayList<String> textList = new ArrayList<>();
        List<String> strings_1;
        strings_1 = cutStringByImgTag(html);
        for (int i = 0; i < strings_1.size(); i++) {
            String item = strings_1.get(i);
            // Image pieces contribute their src through getImgSrc and text pieces are kept as they
            // are; only one of the two lists is returned.
            if (item.contains("<img") && item.contains("src=")) {
                arraylist.add(getImgSrc(item));
            } else {
                textList.add(item);
            }
        }
        if(getImage)
            return arraylist;
        else
            return textList;
    }

    public static String getOnlyTextFromHtml(String html) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> strings;
        strings = cutStringByImgTag(html);
        for (int i = 0; i < strings.size(); i++) {
            String item = strings.get(i);
            if (item.contains("<img") && item.contains("src=")) {
                // Image pieces are dropped, so "a<img src='x'>b" becomes "ab".
                stringBuilder.append("");
            } else {
                stringBuilder.append(item);
            }
        }
        // If only whitespace remains, a bracketed picture label from the app's string resources is
        // appended, and any whitespace already in the builder stays in front of it.
        if(TextUtils.isEmpty(stringBuilder.toString().trim())){
            stringBuilder.append("[");
            stringBuilder.append(CommonApp.getInstance().getString(R.string.hy_common_pic));
            stringBuilder.append("]");
        }

        return stringBuilder.toString();
    }

    /**
     * 保存bitmap到sdcard
     * @param bitmap     待保存bitmap
     * @param width     宽
     * @param heigth    高
     * @return
     */
    public static String saveToSdCard(Bitmap bitmap, int width, int heigth) {
        String fileNameString = "";
        String savePath = "";
        File tempFile = null;
        FileTools fileTools = new FileTools(CommonApp.getInstance());
        long currentTime = System.currentTimeMillis();
        // Width and height go only into the name: for example, time 123 with 100 by 200 gives
        // "123-Width100Height200.png"; the bitmap itself is not resized here.
        fileNameString = currentTime + "-Width" + width + "Height" + heigth;
        try {
            tempFile = fileTools.createSDFile(fileNameString + ".png");
            FileTools.savePhotoToSDCard(bitmap, tempFile.getAbsolutePath());
            savePath = tempFile.getAbsolutePath();
        } catch (Exception e) {
            HYLog.e("saveToSdCard failed", e.getMessage());
        }
        // Returns an empty string on failure, so callers must check for that rather than for null.
        return savePath;
    }

}
