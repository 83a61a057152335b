/*
 * Builds SpannableStrings that color keywords in text. Keywords are escaped by
 * escapeExprSpecialWord before being compiled, so they match literally. matcherSearchTitle colors
 * every match of one key; getkHighLightText strips inline highlight span tags from the text and
 * colors every occurrence of the words they wrapped, which splitImage extracts;
 * setContentHightLight colors only the first plain match.
 */
package com.obnonex.community.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.obnonex.community.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyWordUtils {

    /**
     * 搜索结果关键字高亮
     *
     * @param colorId 高亮颜色
     * @param allWord 这个字符串
     * @param key 关键词
     * @return 高亮后的文本
     */
    public static SpannableString matcherSearchTitle(int colorId, String allWord, String key) {
        // The span wraps the unescaped text, while the escaped copies serve only for the
        // containment check.
        SpannableString s = new SpannableString(allWord);
        allWord = escapeExprSpecialWord(allWord);
        key = escapeExprSpecialWord(key);

        if (allWord .contains(key) && !TextUtils.isEmpty(key)) {
            try {
                // Compiled from the escaped key, so "a.b" becomes a\.b and matches only that
                // literal text; any exception leaves the string uncolored.
                Pattern p = Pattern.compile(key);
                Matcher m = p.matcher(s);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    s.setSpan(new ForegroundColorSpan(colorId), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {

            }
        }
        return s;
    }

    public static String escapeExprSpecialWord(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // The backslash comes first, so backslashes added for later characters are not escaped
            // again; "1+1" becomes 1\+1.
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]",
                    "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }

    public static SpannableString getkHighLightText(Context context, String origionText, int colorId) {
        if (!TextUtils.isEmpty(origionText)) {
            // Keywords from all tags are escaped and joined as alternatives, so each tag's keyword
            // is highlighted wherever it occurs.
            String[] splitImage = splitImage(origionText);
            StringBuilder stringBuilder = new StringBuilder();
            for(int i=0;i< splitImage.length;i++){
                if(TextUtils.isEmpty(splitImage[i])){
                    continue;
                }
                if(stringBuilder.length() > 0){
                    stringBuilder.append("|");
                }
                stringBuilder.append(escapeExprSpecialWord(splitImage[i]));
            }
            // Tags are removed before matching, so the match offsets refer to the text the span
            // actually holds.
            String s = origionText.replace("<span style=\"color:1552F0\">", "");
            String s1 = s.replace("</span>", "");
            // Empty when no tag was found or all wrapped words were empty; the stripped text is
            // then returned without color.
            if(!TextUtils.isEmpty(stringBuilder)){
                int color = context.getResources().getColor(colorId);
                SpannableString span = new SpannableString(s1);
                Matcher m = Pattern.compile(stringBuilder.toString()).matcher(span);
                while (m.find()) {
                    span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return span;
            }else{
                return new SpannableString(s1);
            }
        }
        return new SpannableString("");
    }

    /**
     * 获取所有高亮标签中的关键词
     *
     * @param contentText
     * @return
     */
    public static String[] splitImage(String contentText) {
        String patternStr = "<span style=\"color:1552F0\">" + "(.+?)" + "</span>";
        Pattern p = Pattern.compile(patternStr);
        if(!TextUtils.isEmpty(contentText)){
            Matcher m = p.matcher(contentText);
            String tempStr = "";
            while (m.find()) {
                String group = m.group(1);

                // Backslashes and double quotes are removed from each word and the words are
                // joined with commas, so a word that itself contains a comma is split in two.
                tempStr += group.replaceAll("\\\\","").replaceAll("\"","") + ",";
            }
            // With no tag found this is "".split(","), a one-element array holding an empty
            // string, which getkHighLightText skips.
            return tempStr.split(",");
        }else{
            return null;
        }
    }

    /**
     * 将内容中首次出现的关键字高亮显示
     * @param textView
     * @param key
     * @param content
     */
    public static void setContentHightLight(TextView textView, String key, String content) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(content)) {
            textView.setText(content);
            return;
        }
        // Plain indexOf, so only the first occurrence is colored and case must match exactly.
        int index = content.indexOf(key);
        if (index != -1) {
            SpannableString span = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    textView.getContext().getResources().getColor(R.color.community_E8513F));
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the span take the color too.
            span.setSpan(colorSpan, index, index + key.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(span);
        } else {
            textView.setText(content);
        }
    }
}
