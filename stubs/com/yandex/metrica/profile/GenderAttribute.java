// Stand-in for the analytics SDK's profile gender attribute (not served): the gender values only.
package com.yandex.metrica.profile;

public final class GenderAttribute {
    private GenderAttribute() {
    }

    public enum Gender { MALE, FEMALE, OTHER }
}
