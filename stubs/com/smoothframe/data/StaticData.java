// Stand-in for the smoothframe app framework (not served by any registry): shared static state.
package com.smoothframe.data;

import com.smoothframe.database.DbHelper;

public class StaticData {
    public static DbHelper DBHELPER;
}
