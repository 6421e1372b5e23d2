package com.syterel.office.word;

/**
 * Range permision editing group values; WordEnumUtil.xmlValueOfRangePermisionEditingGroup gives
 * each one's XML token.
 */
public enum RangePermisionEditingGroup
{
    ADMINISTRATORS_GROUP,
    CONTRIBUTORS_GROUP,
    CURRENT_GROUP,
    EDITORS_GROUP,
    ALL_USERS,
    NO_USERS,
    OWNERS_GROUP
}
