// Stand-in for the analytics SDK's user description (not served).
package com.yandex.metrica;

import java.util.Map;

public class UserInfo {
    public String userId;
    public String type;
    public Map<String, String> options;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }
}
