/*
 * Indexes emoji groups by description and builds the regex used to find emoji tokens in text.
 * setData stores the groups and tags each bean with its group's type. It then extends the static
 * pattern with the quoted descriptions of type-2 groups and fills two maps: type-1 groups go to
 * the GIF map, all others to the emoji map. File helpers query those maps by description, and
 * parseBean splits one group into display pages. The pattern is static and shared by all
 * instances, while each instance owns its maps.
 */
package com.rm.module.emoji.helper;

import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.entity.EmojiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * emoji 数据帮助类
 */

public class EmojiDataHelper {
    public static final int PAGE_SIZE_NORMAL = 23;
    public static final int PAGE_SIZE_GIF = 8;

    /**
     * Lazily matches one bracketed token with no nested brackets, such as [smile]; it is always
     * the first alternative of the compiled pattern.
     */
    private static final String PNG_EMOJI_PATTERN = "\\[[^\\[\\]]+?\\]";

    private HashMap<String, EmojiBean> mEmojiMap;
    private HashMap<String, EmojiBean> mGifMap;
    private List<DataBean> mData;
    /**
     * Static, so the latest setData call with non-empty data sets the pattern seen by every
     * instance.
     */
    private static Pattern sPattern;

    public EmojiDataHelper() {
        mEmojiMap = new HashMap<>(64);
        mGifMap = new HashMap<>(64);
    }

    public void setData(List<DataBean> data) {
        // The list is stored even when null or empty, and in that case the previous pattern is
        // kept.
        mData = data;

        if (data != null && data.size() > 0) {
            StringBuilder b = new StringBuilder(PNG_EMOJI_PATTERN);
            for (DataBean bean : data) {
                List<EmojiBean> emoji = bean.getEmoji();
                if (emoji != null && emoji.size() > 0) {
                    int type = bean.getType();
                    // 类型2的表情按描述文本原样匹配
                    boolean matchDesc = type == 2;
                    for (EmojiBean emojiBean : emoji) {
                        emojiBean.type = type;
                        if (matchDesc) {
                            // Quoting makes regex metacharacters in a description match literally;
                            // descriptions a and b+ append |\Qa\E|\Qb+\E.
                            b.append("|").append(Pattern.quote(emojiBean.getDesc()));
                        }
                    }
                }
            }

            sPattern = Pattern.compile(b.toString());
        }

        // The maps are added to, not cleared, so a repeat call keeps entries from earlier data and
        // overwrites equal descriptions.
        fillMap(data);
    }

    /**
     * 按描述缓存表情，gif 与普通表情分开存放
     * @param data emoji list
     */
    private void fillMap(List<DataBean> data) {
        if (data != null && data.size() > 0) {
            for (DataBean bean : data) {
                int type = bean.getType();
                // Only type 1 counts as GIF; type 2 and any other type go into the emoji map.
                boolean isGif = type == 1;
                List<EmojiBean> emoji = bean.getEmoji();
                if (emoji != null && emoji.size() > 0) {
                    for (EmojiBean emojiBean : emoji) {
                        emojiBean.setGif(isGif);
                        if (isGif) {
                            // A later bean with the same description replaces the earlier one.
                            mGifMap.put(emojiBean.getDesc(), emojiBean);
                        } else {
                            mEmojiMap.put(emojiBean.getDesc(), emojiBean);
                        }
                    }
                }

            }
        }
    }

    /**
     * Falls back to the bracket-only pattern when setData has not compiled one.
     */
    public static Pattern getPattern() {
        if (sPattern == null) {
            sPattern = Pattern.compile(PNG_EMOJI_PATTERN);
        }
        return sPattern;
    }

    /**
     * Expects a non-null bean with a non-null emoji list; an empty list gives no pages.
     */
    public static List<List<EmojiBean>> parseBean(DataBean bean) {
        int type = bean.getType();
        int pageSize;
        if (type == 1) {
            pageSize = PAGE_SIZE_GIF;
            List<EmojiBean> gifs = bean.getEmoji();
            int size = gifs.size();
            // Ceiling division: 17 GIFs with page size 8 give 3 pages of 8, 8 and 1.
            int pageCount = (size + pageSize - 1) / pageSize;

            List<List<EmojiBean>> pageList = new ArrayList<>(pageCount);
            int startIndex;
            int endIndex;
            for (int index = 0; index < pageCount; ++index) {
                startIndex = index * pageSize;
                endIndex = Math.min(startIndex + pageSize, size);
                // Copies the sublist so each page is independent of the source list.
                List<EmojiBean> pageData = new ArrayList<>(gifs.subList(startIndex, endIndex));
                pageList.add(pageData);
            }

            return pageList;

        } else {
            pageSize = PAGE_SIZE_NORMAL;

            // One delete marker instance is shared by every page of this group.
            EmojiBean delBean = new EmojiBean();
            delBean.setDesc("del");
            delBean.isDelete = true;

            List<EmojiBean> emoji = bean.getEmoji();
            int size = emoji.size();
            // For example, 50 emoji give 3 pages of 23, 23 and 4 emoji, each followed by the
            // delete entry.
            int pageCount = (size + pageSize - 1) / pageSize;
            List<List<EmojiBean>> pageList = new ArrayList<>(pageCount);
            int startIndex;
            int endIndex;
            for (int index = 0; index < pageCount; ++index) {
                startIndex = index * pageSize;
                endIndex = Math.min(startIndex + pageSize, size);
                // Capacity 24 fits 23 emoji plus the delete entry.
                List<EmojiBean> pageData = new ArrayList<>(24);
                pageData.addAll(emoji.subList(startIndex, endIndex));
                pageData.add(delBean);
                pageList.add(pageData);
            }
            return pageList;
        }
    }

    public List<DataBean> getData() {
        return mData;
    }

    public EmojiBean getGifBean(String desc) {
        return mGifMap.get(desc);
    }

    public EmojiBean getEmojiBean(String desc) {
        return mEmojiMap.get(desc);
    }

    public boolean containsGif(String desc) {
        return mGifMap.containsKey(desc);
    }

    public boolean containsEmoji(String desc) {
        return mEmojiMap.containsKey(desc);
    }

}
