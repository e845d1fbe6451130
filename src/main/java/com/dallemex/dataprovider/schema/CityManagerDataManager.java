/*
 * Lazily creates one DefaultICityManagerDataProvider on the first getDataProvider call and returns
 * that same shared instance on every later call.
 */
package com.dallemex.dataprovider.schema;

import com.dallemex.dataprovider.dao.DefaultICityManagerDataProvider;

public class CityManagerDataManager {

    private static ICityManagerDataProvider _defaultInstance;

    public static ICityManagerDataProvider getDataProvider() {

        if (_defaultInstance == null) {
            _defaultInstance = new DefaultICityManagerDataProvider();
        }
        return _defaultInstance;
    }
}
