/*
 * Models a query reply as a result flag, a message and a list of user accounts. Each account has
 * fields for a profile and for three typed area records. Every class here is a plain data holder:
 * private fields, one getter and one setter per field, and only the default no-argument
 * constructor. No method reads or changes any field but its own. All nested types are static, so
 * each can be built on its own and then attached to its owner through a setter. Nothing is
 * computed, checked or copied, so every field stays null until its setter runs.
 */
package city.village.admin.cityvillage.traceability;

import java.util.List;

/**
 * Declares no constructor, so the compiler-supplied no-argument one leaves data, message and
 * result all null. A caller that fills the object must call each setter it needs, in any order,
 * since no setter depends on another.
 */
public class QueryResponse
{
    /**
     * Holds the caller's list object itself, not a copy, so the same list can be reached both from
     * here and from wherever it was built.
     */
    private List<UserAccount> data;
    /**
     * Free text with no link to result: nothing here sets or clears it when result changes, so a
     * false result can come with a null message.
     */
    private String message;
    /**
     * Boxed, so it has three states: null, true and false. A check such as if (resp.getResult())
     * unboxes it and throws NullPointerException when it was never set;
     * Boolean.TRUE.equals(resp.getResult()) treats null as false instead.
     */
    private Boolean result;

    /**
     * Returns the stored reference, or null if setData was never called. Adding to or removing
     * from the returned list changes what this response holds, because no copy is made on either
     * side.
     */
    public List<UserAccount> getData() {
        return data;
    }

    /**
     * Returns whatever string was stored last, or null if none was.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the boxed flag unchanged, so the null case from the field reaches the caller as is.
     */
    public Boolean getResult() {
        return result;
    }

    /**
     * Stores the reference as given, null or empty included. A later change to the caller's list
     * shows through getData, and setting a new list drops the old one without touching it.
     */
    public void setData(List<UserAccount> data) {
        this.data = data;
    }

    /**
     * Overwrites any earlier message. Passing null clears it.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setResult(Boolean result) {
        this.result = result;
    }

    /**
     * Static, so it is built with new QueryResponse.UserAccount() and needs no enclosing
     * QueryResponse. It declares no equals or hashCode, so two accounts with the same id are still
     * unequal, and a list or set of them keeps both.
     */
    public static class UserAccount {
        /**
         * Boxed like every Boolean here: null means unset, and unboxing it in a condition throws
         * NullPointerException.
         */
        private Boolean admin;
        /**
         * Fields typed Object accept any value at all. A reader must test with instanceof or cast,
         * and a wrong cast fails with ClassCastException at the reader, not here.
         */
        private Object androidId;
        private Object area1;
        /**
         * area2 to area4 each have their own nested type, while area1 is only Object. The compiler
         * therefore stops an AreaLevel3 from going into area2, but cannot check what goes into
         * area1.
         */
        private AreaLevel2 area2;
        private AreaLevel3 area3;
        private AreaLevel4 area4;
        private Object code;
        /**
         * createDate and createDateStr are separate fields that no code keeps in step. Setting one
         * leaves the other as it was, so they can disagree or one can be null.
         */
        private Object createDate;
        private String createDateStr;
        /**
         * distance, lat and lng are boxed Doubles. Arithmetic such as getLat() * 2 unboxes and
         * throws NullPointerException when the field is unset.
         */
        private Double distance;
        private String email;
        private Object endDate;
        private Object geohash;
        private Object geohashs;
        private Object hxpassword;
        /**
         * A String id here, while UserProfile keeps its id as Object, so comparing the two with
         * equals depends on what was stored in the profile.
         */
        private String id;
        /**
         * Kept as a String although isNewRecord and isRealName are Booleans. Code that tests it
         * must compare strings, not truth values.
         */
        private String isApply;
        private Boolean isNewRecord;
        private Boolean isRealName;
        private Double lat;
        private Double lng;
        private String location;
        /**
         * loginDate and oldLoginDate are independent strings. Nothing here moves the current value
         * into the old one when a new value is set, so any such shift is up to the caller.
         */
        private String loginDate;
        private String loginFlag;
        private String loginIp;
        private String loginName;
        private String mobile;
        private String name;
        private Object newPassword;
        private Object no;
        private String oldLoginDate;
        private String oldLoginIp;
        private Object oldLoginName;
        private String payUrl;
        private String phone;
        private String photo;
        private String productNameList;
        private String remarks;
        private Object role;
        private String roleNames;
        private Object startDate;
        private String termId;
        private Object typeName;
        private Object updateDate;
        private String updateDateStr;
        /**
         * Holds a UserProfile reference that stays null unless setUserInfo is called. Readers that
         * chain getUserInfo().getBalance() must check for null first.
         */
        private UserProfile userInfo;
        private String userType;

        /**
         * Like every getter in this class, it returns the field directly with no default, so an
         * unset Boolean comes back as null.
         */
        public Boolean getAdmin() {
            return admin;
        }

        public Object getAndroidId() {
            return androidId;
        }

        public Object getArea1() {
            return area1;
        }

        public AreaLevel2 getArea2() {
            return area2;
        }

        public AreaLevel3 getArea3() {
            return area3;
        }

        public AreaLevel4 getArea4() {
            return area4;
        }

        public Object getCode() {
            return code;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public Double getDistance() {
            return distance;
        }

        public String getEmail() {
            return email;
        }

        public Object getEndDate() {
            return endDate;
        }

        public Object getGeohash() {
            return geohash;
        }

        public Object getGeohashs() {
            return geohashs;
        }

        public Object getHxpassword() {
            return hxpassword;
        }

        public String getId() {
            return id;
        }

        public String getIsApply() {
            return isApply;
        }

        /**
         * Named with get rather than is because the type is boxed Boolean. Under the JavaBeans
         * naming convention this pair gives the property name isNewRecord, matching the field.
         */
        public Boolean getIsNewRecord() {
            return isNewRecord;
        }

        public Boolean getIsRealName() {
            return isRealName;
        }

        /**
         * getLat and getLng read separate fields, and nothing requires both to be set. A caller
         * can see a latitude with a null longitude.
         */
        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getLocation() {
            return location;
        }

        public String getLoginDate() {
            return loginDate;
        }

        public String getLoginFlag() {
            return loginFlag;
        }

        public String getLoginIp() {
            return loginIp;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public Object getNewPassword() {
            return newPassword;
        }

        public Object getNo() {
            return no;
        }

        public String getOldLoginDate() {
            return oldLoginDate;
        }

        public String getOldLoginIp() {
            return oldLoginIp;
        }

        public Object getOldLoginName() {
            return oldLoginName;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public String getProductNameList() {
            return productNameList;
        }

        public String getRemarks() {
            return remarks;
        }

        public Object getRole() {
            return role;
        }

        public String getRoleNames() {
            return roleNames;
        }

        public Object getStartDate() {
            return startDate;
        }

        public String getTermId() {
            return termId;
        }

        public Object getTypeName() {
            return typeName;
        }

        public Object getUpdateDate() {
            return updateDate;
        }

        public String getUpdateDateStr() {
            return updateDateStr;
        }

        /**
         * Returns the profile object itself. Calling a setter on it changes the profile this
         * account holds, with no copy in between.
         */
        public UserProfile getUserInfo() {
            return userInfo;
        }

        public String getUserType() {
            return userType;
        }

        /**
         * Like every setter in this class, it assigns the argument with no check, and null is
         * accepted. The last call wins.
         */
        public void setAdmin(Boolean admin) {
            this.admin = admin;
        }

        public void setAndroidId(Object androidId) {
            this.androidId = androidId;
        }

        public void setArea1(Object area1) {
            this.area1 = area1;
        }

        /**
         * Stores the AreaLevel2 by reference, so one area object can be shared by several
         * accounts, and a change made through one account shows in all of them.
         */
        public void setArea2(AreaLevel2 area2) {
            this.area2 = area2;
        }

        public void setArea3(AreaLevel3 area3) {
            this.area3 = area3;
        }

        public void setArea4(AreaLevel4 area4) {
            this.area4 = area4;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public void setGeohash(Object geohash) {
            this.geohash = geohash;
        }

        public void setGeohashs(Object geohashs) {
            this.geohashs = geohashs;
        }

        public void setHxpassword(Object hxpassword) {
            this.hxpassword = hxpassword;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsApply(String isApply) {
            this.isApply = isApply;
        }

        /**
         * Pairs with getIsNewRecord to form the isNewRecord property. Passing null makes the
         * getter return null again.
         */
        public void setIsNewRecord(Boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setIsRealName(Boolean isRealName) {
            this.isRealName = isRealName;
        }

        /**
         * Independent of setLng. Setting only one coordinate leaves the other at its previous
         * value or null.
         */
        public void setLat(Double lat) {
            this.lat = lat;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLoginDate(String loginDate) {
            this.loginDate = loginDate;
        }

        public void setLoginFlag(String loginFlag) {
            this.loginFlag = loginFlag;
        }

        public void setLoginIp(String loginIp) {
            this.loginIp = loginIp;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewPassword(Object newPassword) {
            this.newPassword = newPassword;
        }

        public void setNo(Object no) {
            this.no = no;
        }

        public void setOldLoginDate(String oldLoginDate) {
            this.oldLoginDate = oldLoginDate;
        }

        public void setOldLoginIp(String oldLoginIp) {
            this.oldLoginIp = oldLoginIp;
        }

        public void setOldLoginName(Object oldLoginName) {
            this.oldLoginName = oldLoginName;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setProductNameList(String productNameList) {
            this.productNameList = productNameList;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRole(Object role) {
            this.role = role;
        }

        public void setRoleNames(String roleNames) {
            this.roleNames = roleNames;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateDateStr(String updateDateStr) {
            this.updateDateStr = updateDateStr;
        }

        /**
         * Replaces the held profile reference. The profile that was replaced is not changed and
         * stays reachable by anyone else who holds it.
         */
        public void setUserInfo(UserProfile userInfo) {
            this.userInfo = userInfo;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }


        /**
         * Static nested type, so it is built on its own and attached with setUserInfo. Nothing
         * links it back to its account except the user and userId fields, which are Object.
         */
        public static class UserProfile {
            private String address;

            /**
             * A Double, so decimal amounts are held in binary floating point. For example, 0.1 +
             * 0.2 yields 0.30000000000000004, so summing balances can pick up small rounding
             * differences.
             */
            private Double balance;

            private Object createDate;

            private String createDateStr;

            private String discribe;

            private Object endDate;

            /**
             * The count fields are boxed Integers. An update such as setFanCount(getFanCount() +
             * 1) throws NullPointerException while the count is still null.
             */
            private Integer evaluateCount;

            /**
             * Stored apart from evaluateCount, and no code derives one from the other. Both must
             * be set by the caller to stay consistent.
             */
            private Double evaluateScore;

            private Integer fanCount;

            private Integer followCount;

            private Integer greatCount;

            /**
             * Typed Object here, unlike the String ids elsewhere in this file. Code comparing it
             * with an account id must first check its runtime type.
             */
            private Object id;

            private Boolean isNewRecord;

            private Object remarks;

            private Object startDate;

            private Object updateDate;

            private String updateDateStr;

            /**
             * An Object, not a UserAccount, so there is no typed path from a profile back to its
             * account. A cast is needed to use it.
             */
            private Object user;

            private Object userId;

            private Object userName;

            /**
             * Returns the stored text or null. None of these getters substitutes a default.
             */
            public String getAddress() {
                return address;
            }

            public Double getBalance() {
                return balance;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public String getDiscribe() {
                return discribe;
            }

            public Object getEndDate() {
                return endDate;
            }

            public Integer getEvaluateCount() {
                return evaluateCount;
            }

            public Double getEvaluateScore() {
                return evaluateScore;
            }

            public Integer getFanCount() {
                return fanCount;
            }

            public Integer getFollowCount() {
                return followCount;
            }

            public Integer getGreatCount() {
                return greatCount;
            }

            public Object getId() {
                return id;
            }

            public Boolean getIsNewRecord() {
                return isNewRecord;
            }

            public Object getRemarks() {
                return remarks;
            }

            public Object getStartDate() {
                return startDate;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public String getUpdateDateStr() {
                return updateDateStr;
            }

            public Object getUser() {
                return user;
            }

            public Object getUserId() {
                return userId;
            }

            public Object getUserName() {
                return userName;
            }

            /**
             * Like every setter in UserProfile, it assigns without validation and accepts null.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public void setBalance(Double balance) {
                this.balance = balance;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public void setCreateDateStr(String createDateStr) {
                this.createDateStr = createDateStr;
            }

            public void setDiscribe(String discribe) {
                this.discribe = discribe;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            /**
             * No range check, so negative values are stored as given. Any lower bound must be
             * enforced by the caller.
             */
            public void setEvaluateCount(Integer evaluateCount) {
                this.evaluateCount = evaluateCount;
            }

            public void setEvaluateScore(Double evaluateScore) {
                this.evaluateScore = evaluateScore;
            }

            public void setFanCount(Integer fanCount) {
                this.fanCount = fanCount;
            }

            public void setFollowCount(Integer followCount) {
                this.followCount = followCount;
            }

            public void setGreatCount(Integer greatCount) {
                this.greatCount = greatCount;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setIsNewRecord(Boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public void setStartDate(Object startDate) {
                this.startDate = startDate;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateDateStr(String updateDateStr) {
                this.updateDateStr = updateDateStr;
            }

            public void setUser(Object user) {
                this.user = user;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }


        /**
         * Carries the same fifteen fields with the same types as AreaLevel3, but the two are
         * separate classes. Each account field accepts only its own level type, and values cannot
         * be passed across without copying field by field.
         */
        public static class AreaLevel2 {

            private Object code;

            private Object createDate;

            private String createDateStr;

            private Object endDate;

            private String id;

            private Boolean isNewRecord;

            private String name;

            /**
             * parentId is a String while parentIds is only Object here. AreaLevel4 types parentIds
             * as String, so code that reads it across levels must handle both.
             */
            private String parentId;

            private Object parentIds;

            private Object remarks;

            /**
             * A boxed Integer. A sort such as Comparator.comparing(AreaLevel2::getSort) throws
             * NullPointerException when it meets an area whose sort was never set, unless it is
             * wrapped with Comparator.nullsFirst or nullsLast.
             */
            private Integer sort;

            private Object startDate;

            private Object type;

            private Object updateDate;

            private String updateDateStr;



            /**
             * Getters here return fields directly. Object-typed ones need a cast before use.
             */
            public Object getCode() {
                return code;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public Object getEndDate() {
                return endDate;
            }

            public String getId() {
                return id;
            }

            public Boolean getIsNewRecord() {
                return isNewRecord;
            }

            public String getName() {
                return name;
            }

            public String getParentId() {
                return parentId;
            }

            public Object getParentIds() {
                return parentIds;
            }

            public Object getRemarks() {
                return remarks;
            }

            public Integer getSort() {
                return sort;
            }

            public Object getStartDate() {
                return startDate;
            }

            public Object getType() {
                return type;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public String getUpdateDateStr() {
                return updateDateStr;
            }

            /**
             * Setters here assign without validation. Null resets a field to its unset state.
             */
            public void setCode(Object code) {
                this.code = code;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public void setCreateDateStr(String createDateStr) {
                this.createDateStr = createDateStr;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsNewRecord(Boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setParentIds(Object parentIds) {
                this.parentIds = parentIds;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public void setStartDate(Object startDate) {
                this.startDate = startDate;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateDateStr(String updateDateStr) {
                this.updateDateStr = updateDateStr;
            }
        }


        /**
         * Has the same field names and types as AreaLevel2, in the same order. Its own type is
         * what lets setArea3 reject the other levels at compile time.
         */
        public static class AreaLevel3 {
            private Object code;

            private Object createDate;

            private String createDateStr;

            private Object endDate;

            private String id;

            private Boolean isNewRecord;

            private String name;

            private String parentId;

            private Object parentIds;

            private Object remarks;

            /**
             * Boxed like AreaLevel2's sort, so ordering by it has the same null caveat.
             */
            private Integer sort;

            private Object startDate;

            private Object type;

            private Object updateDate;

            private String updateDateStr;

            /**
             * Returns the Object as stored. Readers must cast.
             */
            public Object getCode() {
                return code;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public Object getEndDate() {
                return endDate;
            }

            public String getId() {
                return id;
            }

            public Boolean getIsNewRecord() {
                return isNewRecord;
            }

            public String getName() {
                return name;
            }

            public String getParentId() {
                return parentId;
            }

            public Object getParentIds() {
                return parentIds;
            }

            public Object getRemarks() {
                return remarks;
            }

            public Integer getSort() {
                return sort;
            }

            public Object getStartDate() {
                return startDate;
            }

            public Object getType() {
                return type;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public String getUpdateDateStr() {
                return updateDateStr;
            }

            /**
             * Setters accept any value their parameter type allows, null included, and keep only
             * the latest.
             */
            public void setCode(Object code) {
                this.code = code;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public void setCreateDateStr(String createDateStr) {
                this.createDateStr = createDateStr;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsNewRecord(Boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setParentIds(Object parentIds) {
                this.parentIds = parentIds;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public void setStartDate(Object startDate) {
                this.startDate = startDate;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateDateStr(String updateDateStr) {
                this.updateDateStr = updateDateStr;
            }
        }

        /**
         * Differs from the other two levels in two fields: name is Object instead of String, and
         * parentIds is String instead of Object. Code that treats all three levels alike must
         * allow for both differences.
         */
        public static class AreaLevel4 {
            private Object code;

            private Object createDate;

            private String createDateStr;

            private Object endDate;

            private String id;

            private Boolean isNewRecord;

            /**
             * Typed Object, so turning it into text needs a cast or String.valueOf. String.valueOf
             * yields the four characters null when the field is unset, not an empty string.
             */
            private Object name;

            private String parentId;

            /**
             * A String at this level only. The other two levels keep parentIds as Object.
             */
            private String parentIds;

            private Object remarks;

            private Integer sort;

            private Object startDate;

            private Object type;

            private Object updateDate;

            private String updateDateStr;

            public Object getCode() {
                return code;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public Object getEndDate() {
                return endDate;
            }

            public String getId() {
                return id;
            }

            public Boolean getIsNewRecord() {
                return isNewRecord;
            }

            /**
             * Returns Object, unlike getName on AreaLevel2 and AreaLevel3, which return String.
             * Shared display code cannot call the same getter and get one type back.
             */
            public Object getName() {
                return name;
            }

            public String getParentId() {
                return parentId;
            }

            /**
             * Returns the String as stored, or null when unset.
             */
            public String getParentIds() {
                return parentIds;
            }

            public Object getRemarks() {
                return remarks;
            }

            public Integer getSort() {
                return sort;
            }

            public Object getStartDate() {
                return startDate;
            }

            public Object getType() {
                return type;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public String getUpdateDateStr() {
                return updateDateStr;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public void setCreateDateStr(String createDateStr) {
                this.createDateStr = createDateStr;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsNewRecord(Boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            /**
             * Accepts any Object, so a non-string value can be stored and will only fail when a
             * reader casts it.
             */
            public void setName(Object name) {
                this.name = name;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            /**
             * Takes a String here, so callers moving values from the other levels, where it is
             * Object, must convert first.
             */
            public void setParentIds(String parentIds) {
                this.parentIds = parentIds;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public void setStartDate(Object startDate) {
                this.startDate = startDate;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            /**
             * Like the other date-string setters, it does not touch updateDate, so the two can
             * drift apart.
             */
            public void setUpdateDateStr(String updateDateStr) {
                this.updateDateStr = updateDateStr;
            }
        }
    }



}
