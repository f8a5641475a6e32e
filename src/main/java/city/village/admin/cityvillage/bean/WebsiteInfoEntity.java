/*
 * Holds one response as plain serializable objects: a top-level result flag and message, plus a
 * list of website records, each of which may carry a nested user record. The three classes only
 * store and return values through paired setters and getters, with no validation, conversion or
 * copying, so whatever a caller or a binder writes is exactly what later reads see. Data flows one
 * way, from outer to inner: WebsiteInfoEntity owns the list, each DataDTO owns at most one
 * UserDTO, and nothing links a child back to its parent. No call order is required, and every
 * field stays at its Java default until its setter runs.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;

/**
 * The outer envelope. No serialVersionUID is declared, so Java serialization computes one from the
 * class shape, and adding, removing or retyping a field makes previously serialized instances
 * unreadable.
 */
public class WebsiteInfoEntity implements Serializable {

    
    /**
     * Null until setData runs. There is no empty-list default, so code that loops over getData()
     * must check for null first.
     */
    private java.util.List<DataDTO> data;
    
    /**
     * Free text stored as given. The class never reads it and never ties it to the result flag.
     */
    private String message;
    
    /**
     * Defaults to false, so an envelope that was never filled in reads as a failed result rather
     * than a successful one.
     */
    private boolean result;

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getData().
     */
    public void setData(java.util.List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries here changes the
     * envelope's own contents.
     */
    public java.util.List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Boolean getter named with get rather than is. JavaBeans introspection accepts both forms for
     * a boolean, so the property name is still result and it pairs with setResult.
     */
    public boolean getResult() {
        return result;
    }

    /**
     * Static nested class, so instances need no enclosing WebsiteInfoEntity and can be created,
     * stored or serialized on their own.
     */
    public static class DataDTO implements Serializable {
        
        /**
         * createDate and createDateStr are two independent strings: setting one never fills in or
         * reformats the other, so a reader that needs both must have both set.
         */
        private String createDate;
        
        private String createDateStr;
        
        /**
         * Typed Object, so it holds whatever value was set and callers must check the runtime type
         * before casting. startDate below follows the same rule.
         */
        private Object endDate;
        
        private String id;
        
        /**
         * Accessed as getIsNewRecord and setIsNewRecord, so introspection names this property
         * isNewRecord, not newRecord.
         */
        private boolean isNewRecord;
        
        /**
         * Object-typed like endDate. When a DataDTO is serialized, the value stored here must
         * itself be Serializable or writing fails with NotSerializableException.
         */
        private Object remarks;
        
        /**
         * Its getter uses the is prefix while the other booleans here use get, so its property
         * name is select and it pairs with setSelect.
         */
        private boolean select;
        
        private Object startDate;
        
        private String updateDate;
        
        private String updateDateStr;
        
        /**
         * Null until setUser runs. It is written along with this record during serialization,
         * which is why UserDTO must also stay Serializable.
         */
        private UserDTO user;
        
        private String websiteName;

        public void setCreateDate(String createDate) {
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

        /**
         * Writes the same field that getIsNewRecord reads, so the two names form one property.
         */
        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateDateStr(String updateDateStr) {
            this.updateDateStr = updateDateStr;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public void setWebsiteName(String websiteName) {
            this.websiteName = websiteName;
        }

        public String getCreateDate() {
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

        /**
         * Returns false for a record whose flag was never set, because the field is a primitive
         * with no null state.
         */
        public boolean getIsNewRecord() {
            return isNewRecord;
        }

        public Object getRemarks() {
            return remarks;
        }

        /**
         * The only is-style accessor in DataDTO. Renaming it to getSelect would keep the property
         * name select for introspection, but any code that calls isSelect directly would stop
         * compiling.
         */
        public boolean isSelect() {
            return select;
        }

        public Object getStartDate() {
            return startDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateDateStr() {
            return updateDateStr;
        }

        /**
         * May return null, so callers must check it before reading any user field.
         */
        public UserDTO getUser() {
            return user;
        }

        /**
         * Returns the stored name unchanged and null if it was never set; there is no fallback or
         * trimming.
         */
        public String getWebsiteName() {
            return websiteName;
        }

        /**
         * The nested user record. Most of its fields are typed Object, so they accept any value,
         * need a type check before casting, and must hold Serializable values for the record to
         * serialize.
         */
        public static class UserDTO implements Serializable {
            
            private boolean admin;
            
            private Object androidId;
            
            private Object applyDate;
            
            private Object area1;
            
            private Object area2;
            
            private Object area3;
            
            private Object area4;
            
            private Object bankAccount;
            
            private Object bankUserName;
            
            private Object code;
            
            /**
             * A primitive int, so an unset count reads as 0 and cannot be told apart from a real
             * zero, unlike distance below.
             */
            private int count;
            
            private Object createDate;
            
            private String createDateStr;
            
            /**
             * A boxed Double, so it stays null until set, which lets a caller tell a missing
             * distance apart from 0.0.
             */
            private Double distance;
            
            private Object email;
            
            private Object endDate;
            
            private Object geohash;
            
            private Object geohashs;
            
            private Object hxpassword;
            
            private String id;
            
            private Object isApply;
            
            /**
             * Three booleans with similar names: isNewRecord, isRealName and realName are separate
             * fields, each defaulting to false.
             */
            private boolean isNewRecord;
            
            /**
             * isRealName and realName (below) are stored separately. After setIsRealName(true),
             * getRealName() still returns false, because each accessor pair touches only its own
             * field.
             */
            private boolean isRealName;
            
            private Object lat;
            
            private Object lng;
            
            private Object location;
            
            private Object loginDate;
            
            /**
             * One of the few user fields typed String. It holds the given text as is, with no
             * check against any set of values.
             */
            private String loginFlag;
            
            private Object loginIp;
            
            private Object loginName;
            
            private Object mobile;
            
            private String name;
            
            private Object newPassword;
            
            private Object no;
            
            private Object oldLoginDate;
            
            private Object oldLoginIp;
            
            private Object oldLoginName;
            
            private Object payUrl;
            
            private Object payUserType;
            
            private Object paymentTypeId;
            
            private Object phone;
            
            private Object photo;
            
            private Object productNameList;
            
            private boolean realName;
            
            private Object remarks;
            
            private Object role;
            
            /**
             * roleNames is a String while role is an Object, and nothing keeps the two consistent
             * with each other.
             */
            private String roleNames;
            
            private Object startDate;
            
            private Object termId;
            
            private Object typeName;
            
            private Object updateDate;
            
            private String updateDateStr;
            
            private Object userInfo;
            
            private Object userType;

            public void setAdmin(boolean admin) {
                this.admin = admin;
            }

            public void setAndroidId(Object androidId) {
                this.androidId = androidId;
            }

            public void setApplyDate(Object applyDate) {
                this.applyDate = applyDate;
            }

            public void setArea1(Object area1) {
                this.area1 = area1;
            }

            public void setArea2(Object area2) {
                this.area2 = area2;
            }

            public void setArea3(Object area3) {
                this.area3 = area3;
            }

            public void setArea4(Object area4) {
                this.area4 = area4;
            }

            public void setBankAccount(Object bankAccount) {
                this.bankAccount = bankAccount;
            }

            public void setBankUserName(Object bankUserName) {
                this.bankUserName = bankUserName;
            }

            public void setCode(Object code) {
                this.code = code;
            }

            /**
             * Accepts any int, including negative values, and does no range check.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public void setCreateDateStr(String createDateStr) {
                this.createDateStr = createDateStr;
            }

            /**
             * Accepts null, which puts distance back into its unset state.
             */
            public void setDistance(Double distance) {
                this.distance = distance;
            }

            public void setEmail(Object email) {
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

            public void setIsApply(Object isApply) {
                this.isApply = isApply;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            /**
             * Writes only isRealName. Use setRealName to change the field that getRealName reads.
             */
            public void setIsRealName(boolean isRealName) {
                this.isRealName = isRealName;
            }

            public void setLat(Object lat) {
                this.lat = lat;
            }

            public void setLng(Object lng) {
                this.lng = lng;
            }

            public void setLocation(Object location) {
                this.location = location;
            }

            public void setLoginDate(Object loginDate) {
                this.loginDate = loginDate;
            }

            public void setLoginFlag(String loginFlag) {
                this.loginFlag = loginFlag;
            }

            public void setLoginIp(Object loginIp) {
                this.loginIp = loginIp;
            }

            public void setLoginName(Object loginName) {
                this.loginName = loginName;
            }

            public void setMobile(Object mobile) {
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

            public void setOldLoginDate(Object oldLoginDate) {
                this.oldLoginDate = oldLoginDate;
            }

            public void setOldLoginIp(Object oldLoginIp) {
                this.oldLoginIp = oldLoginIp;
            }

            public void setOldLoginName(Object oldLoginName) {
                this.oldLoginName = oldLoginName;
            }

            public void setPayUrl(Object payUrl) {
                this.payUrl = payUrl;
            }

            public void setPayUserType(Object payUserType) {
                this.payUserType = payUserType;
            }

            public void setPaymentTypeId(Object paymentTypeId) {
                this.paymentTypeId = paymentTypeId;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public void setPhoto(Object photo) {
                this.photo = photo;
            }

            public void setProductNameList(Object productNameList) {
                this.productNameList = productNameList;
            }

            /**
             * Writes only realName. It leaves isRealName unchanged, so the two flags can disagree.
             */
            public void setRealName(boolean realName) {
                this.realName = realName;
            }

            public void setRemarks(Object remarks) {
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

            public void setTermId(Object termId) {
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

            public void setUserInfo(Object userInfo) {
                this.userInfo = userInfo;
            }

            public void setUserType(Object userType) {
                this.userType = userType;
            }

            public boolean getAdmin() {
                return admin;
            }

            public Object getAndroidId() {
                return androidId;
            }

            public Object getApplyDate() {
                return applyDate;
            }

            public Object getArea1() {
                return area1;
            }

            public Object getArea2() {
                return area2;
            }

            public Object getArea3() {
                return area3;
            }

            public Object getArea4() {
                return area4;
            }

            public Object getBankAccount() {
                return bankAccount;
            }

            public Object getBankUserName() {
                return bankUserName;
            }

            public Object getCode() {
                return code;
            }

            /**
             * Returns 0 both when the count was never set and when it was set to 0.
             */
            public int getCount() {
                return count;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            /**
             * Returns the boxed value. Assigning it straight to a double when it was never set, as
             * in double d = getDistance(), throws NullPointerException during unboxing.
             */
            public Double getDistance() {
                return distance;
            }

            public Object getEmail() {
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

            public Object getIsApply() {
                return isApply;
            }

            public boolean getIsNewRecord() {
                return isNewRecord;
            }

            /**
             * Reads isRealName only. For an instance built with setRealName(true) and nothing
             * else, this still returns false.
             */
            public boolean getIsRealName() {
                return isRealName;
            }

            public Object getLat() {
                return lat;
            }

            public Object getLng() {
                return lng;
            }

            public Object getLocation() {
                return location;
            }

            public Object getLoginDate() {
                return loginDate;
            }

            public String getLoginFlag() {
                return loginFlag;
            }

            public Object getLoginIp() {
                return loginIp;
            }

            public Object getLoginName() {
                return loginName;
            }

            public Object getMobile() {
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

            public Object getOldLoginDate() {
                return oldLoginDate;
            }

            public Object getOldLoginIp() {
                return oldLoginIp;
            }

            public Object getOldLoginName() {
                return oldLoginName;
            }

            public Object getPayUrl() {
                return payUrl;
            }

            public Object getPayUserType() {
                return payUserType;
            }

            public Object getPaymentTypeId() {
                return paymentTypeId;
            }

            public Object getPhone() {
                return phone;
            }

            public Object getPhoto() {
                return photo;
            }

            public Object getProductNameList() {
                return productNameList;
            }

            /**
             * Reads realName only, the counterpart of getIsRealName. Code that checks real-name
             * status has to pick one of the two deliberately.
             */
            public boolean getRealName() {
                return realName;
            }

            public Object getRemarks() {
                return remarks;
            }

            public Object getRole() {
                return role;
            }

            /**
             * Returns the stored text and does not derive it from role.
             */
            public String getRoleNames() {
                return roleNames;
            }

            public Object getStartDate() {
                return startDate;
            }

            public Object getTermId() {
                return termId;
            }

            public Object getTypeName() {
                return typeName;
            }

            /**
             * Unlike DataDTO, whose updateDate is a String, this user record types updateDate as
             * Object, so the same-named fields on the two classes cannot be copied across without
             * a conversion.
             */
            public Object getUpdateDate() {
                return updateDate;
            }

            public String getUpdateDateStr() {
                return updateDateStr;
            }

            /**
             * Returns whatever object was stored, with no type narrowing. Callers check the
             * runtime type before casting.
             */
            public Object getUserInfo() {
                return userInfo;
            }

            /**
             * Like the other Object getters, it returns null until set and returns the stored
             * reference itself.
             */
            public Object getUserType() {
                return userType;
            }
        }
    }
}
