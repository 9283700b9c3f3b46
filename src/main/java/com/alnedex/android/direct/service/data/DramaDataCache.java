/*
 * Static, process-wide store for drama lists: one list per category, filled from DramaGroup
 * children, plus the user's own list and one published DramaInfo. Readers get the cached lists
 * themselves, so changes made through them reach the cache.
 */
package com.alnedex.android.direct.service.data;

import android.text.TextUtils;

import com.alnedex.android.direct.service.bean.DramaGroup;
import com.alnedex.android.direct.service.bean.DramaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DramaDataCache {

    private static Map<Integer, List<DramaInfo>> discoryGroupCache = new HashMap<>();
    private static List<DramaInfo> userDramaCache;
    private static DramaInfo dramaInfo=null;


    public static List<DramaInfo> getDiscoryGroupCache(int category_id) {
        // Returns the cached list itself and removes draftless entries from it in place. The i--
        // rechecks the slot that the next element shifts into: for example, [a, empty, b] removes
        // index 1 and then checks b at index 1.
        List<DramaInfo> list = discoryGroupCache.get(category_id) == null ? new ArrayList<DramaInfo>() : discoryGroupCache.get(category_id);
        // drop entries without a draft from the cached list
        for(int i=0; i<list.size(); i++){
            if(TextUtils.isEmpty(list.get(i).getDraft())){
                list.remove(i);
                i--;
            }
        }
        return list;
    }
    public static List<DramaInfo> getDiscoryGroupCache(int category_id, int batch) {
        List<DramaInfo> list = discoryGroupCache.get(category_id) == null ? new ArrayList<DramaInfo>() : discoryGroupCache.get(category_id);
        // Gives a one-element view of entry batch. With 3 cached items, batch 2 yields item 2 and
        // batch 3 yields a new empty list.
        if (list.size() <= batch) {
            return new ArrayList<>();
        }


        return list.subList(batch, batch + 1);
    }

    public static DramaInfo getDramaInfo() {
        return dramaInfo;
    }

    public static List<DramaInfo> getUserDramaCache() {
        return userDramaCache;
    }

    public static void publishDramaInfoCache(DramaInfo dramaInfo) {
        DramaDataCache.dramaInfo=dramaInfo;
    }

    public static void setDiscoryGroupCache(List<DramaGroup> groupList) {
        for (int i= 0; i < groupList.size(); i++) {
            discoryGroupCache.put(groupList.get(i).getDid(), groupList.get(i).getChild_list());
        }
    }

    public static void setUserDramaCache(List<DramaInfo> dramaInfoList) {
        DramaDataCache.userDramaCache =dramaInfoList;
    }
}
