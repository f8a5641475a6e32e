/*
 * Holds a paged money listing as plain data. The top-level object carries a result flag, a message
 * and a DataDTO. The DataDTO carries paging counters, a total and a list of DetailDTO rows, and
 * each row may point to a UserDTO. Each class holds only plain fields with accessors, with no
 * checks, defaults or derived values, so whoever fills the fields decides all content. No call
 * order is required: an unset reference reads as null, an unset int as 0 and an unset boolean as
 * false.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Implementing Serializable lets Java serialization write the whole object
 * graph, but only if every runtime value reachable from it is serializable too. A non-serializable
 * object stored in any Object-typed field below, or a List implementation that is not
 * serializable, makes writing fail with NotSerializableException.
 */
public class UserInMoneyEntity implements Serializable{

    /**
     * Null until setData is called. A caller reading getData().getDetail() must check both levels
     * for null, since nothing here creates the nested objects.
     */
    private DataDTO data;
    /**
     * Free text stored as given; no format or emptiness rule is applied.
     */
    private String message;
    /**
     * Primitive, so an instance that was never filled reports false rather than null, and a caller
     * cannot tell that apart from an explicit false.
     */
    private boolean result;

    /**
     * Returns the same DataDTO instance that was stored, not a copy, so changes made through it
     * are seen by every holder of this entity.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Named with get rather than is; under the JavaBeans rules a boolean getter of this form still
     * describes a property called result.
     */
    public boolean getResult() {
        return result;
    }

    /**
     * Overwrites any previous DataDTO reference; passing null detaches the listing.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Static nested, so it holds no link to an enclosing UserInMoneyEntity and can be built and
     * serialized on its own. It groups one page of rows with counters describing the whole result
     * set.
     */
    public static class DataDTO implements Serializable {

        /**
         * Kept by reference: setDetail stores the caller's list and getDetail returns that same
         * list, so adding or removing rows through either side changes what this object holds. The
         * field is null when never set, which is not the same as an empty list.
         */
        private List<DetailDTO> detail;
        /**
         * None of the paging ints are checked or related to one another here. For example,
         * totalRecord 45 with pageSize 10 is not turned into a totalPageNum of 5 by this class;
         * totalPageNum is whatever was set, and 0 if nothing was.
         */
        private int totalRecord;
        /**
         * No base is fixed here; whether the first page is 0 or 1 depends entirely on the supplied
         * value, and an unfilled object reports 0.
         */
        private int pageNo;
        /**
         * A pageSize of 0 is possible when unset, so a caller dividing totalRecord by it to count
         * pages must guard against division by zero.
         */
        private int pageSize;
        /**
         * Whole-number total, unlike the Double money on each row. A value such as 12.5 cannot be
         * held here, and nothing checks that this total equals the sum of the rows' money.
         */
        private int totalMoney;
        /**
         * Stored as supplied; see totalRecord for why it need not match the other counters.
         */
        private int totalPageNum;

        /**
         * Returns the stored list itself, possibly null, so iterate only after a null check.
         */
        public List<DetailDTO> getDetail() {
            return detail;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Returns 0 both when the total was set to 0 and when it was never set, because the
         * primitive type cannot express absence.
         */
        public int getTotalMoney() {
            return totalMoney;
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        /**
         * Replaces the reference outright; the old list is not merged or copied, and passing null
         * clears the rows.
         */
        public void setDetail(List<DetailDTO> detail) {
            this.detail = detail;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalMoney(int totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        /**
         * One row of the listing. It is static, so a row exists independently of the DataDTO that
         * lists it. Most fields are strings or untyped Objects filled verbatim, and the nested
         * user, if present, is a separate UserDTO.
         */
        public static class DetailDTO implements Serializable {

            /**
             * Null when the row carries no user. The row's own userName and mobileNo are separate
             * fields and are neither read from nor kept in step with this object.
             */
            private UserDTO user;
            private String goodsNameFsb;
            private String indFsb;
            private String cardFsb;
            private String detailTypeFsb;
            /**
             * Kept apart from createDate: setting one never updates the other, so a row can carry
             * a date text while the Object field is null, or the reverse.
             */
            private String createDateStr;
            private String userName;
            /**
             * Boxed Double, so it can be null. Auto-unboxing it, as in double m = row.getMoney(),
             * throws NullPointerException when no amount was set.
             */
            private Double money;
            private String txnfeeFsb;
            /**
             * Typed as Object, like several fields below, so any value can be stored. Readers must
             * test the runtime type with instanceof before casting, or a mismatch raises
             * ClassCastException.
             */
            private Object posNumber;
            private Object createDate;
            private String farmerCardName;
            /**
             * String identifier stored verbatim. Nothing here enforces uniqueness across rows, so
             * a list may contain duplicate ids.
             */
            private String id;
            private Object updateDate;
            private String farmerCardNo;
            private String userIdFsb;
            private String nameFsb;
            private String mobileNo;
            private String timeFsb;
            private String payUserName;
            private String payType;
            /**
             * Time held as text and never parsed, so no format is enforced, and comparing two
             * values compares characters, not times.
             */
            private String payTime;
            private Object startDate;
            private Object endDate;
            private Object remarks;
            /**
             * Primitive flag named with an is prefix. Its accessors are getIsNewRecord and
             * setIsNewRecord, so accessor-based mapping sees a property named isNewRecord rather
             * than newRecord.
             */
            private boolean isNewRecord;
            private String statusFsb;
            private String websiteName;
            private Object transactionNumber;
            private String productName;
            private String productId;

            /**
             * Like every getter in this class, returns the stored reference unchanged with no lazy
             * creation, so it yields null until setUser runs.
             */
            public UserDTO getUser() {
                return user;
            }

            public String getGoodsNameFsb() {
                return goodsNameFsb;
            }

            public String getIndFsb() {
                return indFsb;
            }

            public String getCardFsb() {
                return cardFsb;
            }

            public String getDetailTypeFsb() {
                return detailTypeFsb;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * May return null; see the field for the unboxing rule.
             */
            public Double getMoney() {
                return money;
            }

            public String getTxnfeeFsb() {
                return txnfeeFsb;
            }

            public Object getPosNumber() {
                return posNumber;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public String getFarmerCardName() {
                return farmerCardName;
            }

            public String getId() {
                return id;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public String getFarmerCardNo() {
                return farmerCardNo;
            }

            public String getUserIdFsb() {
                return userIdFsb;
            }

            public String getNameFsb() {
                return nameFsb;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getTimeFsb() {
                return timeFsb;
            }

            public String getPayUserName() {
                return payUserName;
            }

            public String getPayType() {
                return payType;
            }

            public String getPayTime() {
                return payTime;
            }

            public Object getStartDate() {
                return startDate;
            }

            public Object getEndDate() {
                return endDate;
            }

            public Object getRemarks() {
                return remarks;
            }

            public boolean getIsNewRecord() {
                return isNewRecord;
            }

            public String getStatusFsb() {
                return statusFsb;
            }

            public String getWebsiteName() {
                return websiteName;
            }

            public Object getTransactionNumber() {
                return transactionNumber;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductId() {
                return productId;
            }

            public void setUser(UserDTO user) {
                this.user = user;
            }

            public void setGoodsNameFsb(String goodsNameFsb) {
                this.goodsNameFsb = goodsNameFsb;
            }

            public void setIndFsb(String indFsb) {
                this.indFsb = indFsb;
            }

            public void setCardFsb(String cardFsb) {
                this.cardFsb = cardFsb;
            }

            public void setDetailTypeFsb(String detailTypeFsb) {
                this.detailTypeFsb = detailTypeFsb;
            }

            public void setCreateDateStr(String createDateStr) {
                this.createDateStr = createDateStr;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * Accepts null as well as any double, including negative or NaN values; no range is
             * checked.
             */
            public void setMoney(Double money) {
                this.money = money;
            }

            public void setTxnfeeFsb(String txnfeeFsb) {
                this.txnfeeFsb = txnfeeFsb;
            }

            public void setPosNumber(Object posNumber) {
                this.posNumber = posNumber;
            }

            /**
             * Takes any Object; createDateStr is left untouched.
             */
            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public void setFarmerCardName(String farmerCardName) {
                this.farmerCardName = farmerCardName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }

            public void setFarmerCardNo(String farmerCardNo) {
                this.farmerCardNo = farmerCardNo;
            }

            public void setUserIdFsb(String userIdFsb) {
                this.userIdFsb = userIdFsb;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public void setTimeFsb(String timeFsb) {
                this.timeFsb = timeFsb;
            }

            public void setPayUserName(String payUserName) {
                this.payUserName = payUserName;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public void setStartDate(Object startDate) {
                this.startDate = startDate;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setStatusFsb(String statusFsb) {
                this.statusFsb = statusFsb;
            }

            public void setWebsiteName(String websiteName) {
                this.websiteName = websiteName;
            }

            public void setTransactionNumber(Object transactionNumber) {
                this.transactionNumber = transactionNumber;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            /**
             * User attached to a row. It is static and Serializable like its enclosing types. When
             * a row is serialized its user is written with it, so every Object field here must
             * also hold a serializable value at that time.
             */
            public static class UserDTO implements Serializable {

                /**
                 * Most fields in this class are untyped Objects that stay null unless set; only a
                 * few are Strings, primitives or a Double.
                 */
                private Object name;
                private Object mobile;
                private Object loginName;
                private Object updateDate;
                /**
                 * Role names arrive as a single String; this class does not split or parse it.
                 */
                private String roleNames;
                private String id;
                private Object area1;
                private Object area2;
                private Object area3;
                private Object area4;
                /**
                 * Text form kept separately from updateDate; neither setter updates the other.
                 */
                private String updateDateStr;
                /**
                 * The four primitive booleans in this class, isNewRecord, realName, isRealName and
                 * admin, read false whenever the object is filled without them.
                 */
                private boolean isNewRecord;
                private Object location;
                private Object lng;
                private Object lat;
                private String loginFlag;
                private Object phone;
                private Object geohashs;
                private Object geohash;
                private Object hxpassword;
                /**
                 * Independent of isRealName below: the two are distinct fields with their own
                 * setters, so setRealName(true) leaves getIsRealName() at false until that flag is
                 * set too.
                 */
                private boolean realName;
                /**
                 * Primitive int that reads 0 when unset. No bounds are applied, so negative values
                 * are stored as given.
                 */
                private int count;
                private Object applyDate;
                private Object paymentTypeId;
                private Object isApply;
                private boolean isRealName;
                /**
                 * Boxed Double that stays null unless set. Unboxing a null distance throws
                 * NullPointerException, so compare it against null before arithmetic.
                 */
                private Double distance;
                private Object loginDate;
                private Object no;
                private Object oldLoginIp;
                private Object oldLoginDate;
                private Object newPassword;
                private Object oldLoginName;
                private Object productNameList;
                private Object startDate;
                private Object endDate;
                private Object remarks;
                private boolean admin;
                private Object userInfo;
                private Object userType;
                private Object androidId;
                private Object role;
                private Object photo;
                private Object payUserType;
                /**
                 * Object-typed date paired with createDateStr below; the two are stored separately
                 * and neither is derived from the other.
                 */
                private Object createDate;
                private String createDateStr;
                private Object payUrl;
                private Object termId;
                private Object typeName;
                private Object bankAccount;
                private Object bankUserName;
                private Object code;
                private Object email;
                private Object loginIp;

                /**
                 * Returns Object, so using the name as text needs an instanceof String check or
                 * String.valueOf, which yields the text "null" for a null value.
                 */
                public Object getName() {
                    return name;
                }

                public Object getMobile() {
                    return mobile;
                }

                public Object getLoginName() {
                    return loginName;
                }

                public Object getUpdateDate() {
                    return updateDate;
                }

                public String getRoleNames() {
                    return roleNames;
                }

                public String getId() {
                    return id;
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

                public String getUpdateDateStr() {
                    return updateDateStr;
                }

                public boolean getIsNewRecord() {
                    return isNewRecord;
                }

                public Object getLocation() {
                    return location;
                }

                public Object getLng() {
                    return lng;
                }

                public Object getLat() {
                    return lat;
                }

                public String getLoginFlag() {
                    return loginFlag;
                }

                public Object getPhone() {
                    return phone;
                }

                public Object getGeohashs() {
                    return geohashs;
                }

                public Object getGeohash() {
                    return geohash;
                }

                public Object getHxpassword() {
                    return hxpassword;
                }

                /**
                 * Reads realName only; the other flag is available through getIsRealName.
                 */
                public boolean getRealName() {
                    return realName;
                }

                public int getCount() {
                    return count;
                }

                public Object getApplyDate() {
                    return applyDate;
                }

                public Object getPaymentTypeId() {
                    return paymentTypeId;
                }

                public Object getIsApply() {
                    return isApply;
                }

                public boolean getIsRealName() {
                    return isRealName;
                }

                public Double getDistance() {
                    return distance;
                }

                public Object getLoginDate() {
                    return loginDate;
                }

                public Object getNo() {
                    return no;
                }

                public Object getOldLoginIp() {
                    return oldLoginIp;
                }

                public Object getOldLoginDate() {
                    return oldLoginDate;
                }

                public Object getNewPassword() {
                    return newPassword;
                }

                public Object getOldLoginName() {
                    return oldLoginName;
                }

                public Object getProductNameList() {
                    return productNameList;
                }

                public Object getStartDate() {
                    return startDate;
                }

                public Object getEndDate() {
                    return endDate;
                }

                public Object getRemarks() {
                    return remarks;
                }

                /**
                 * Reports only the stored admin flag; neither role nor roleNames is consulted.
                 */
                public boolean getAdmin() {
                    return admin;
                }

                public Object getUserInfo() {
                    return userInfo;
                }

                public Object getUserType() {
                    return userType;
                }

                public Object getAndroidId() {
                    return androidId;
                }

                public Object getRole() {
                    return role;
                }

                public Object getPhoto() {
                    return photo;
                }

                public Object getPayUserType() {
                    return payUserType;
                }

                public Object getCreateDate() {
                    return createDate;
                }

                public String getCreateDateStr() {
                    return createDateStr;
                }

                public Object getPayUrl() {
                    return payUrl;
                }

                public Object getTermId() {
                    return termId;
                }

                public Object getTypeName() {
                    return typeName;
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

                public Object getEmail() {
                    return email;
                }

                public Object getLoginIp() {
                    return loginIp;
                }

                public void setName(Object name) {
                    this.name = name;
                }

                public void setMobile(Object mobile) {
                    this.mobile = mobile;
                }

                public void setLoginName(Object loginName) {
                    this.loginName = loginName;
                }

                public void setUpdateDate(Object updateDate) {
                    this.updateDate = updateDate;
                }

                public void setRoleNames(String roleNames) {
                    this.roleNames = roleNames;
                }

                public void setId(String id) {
                    this.id = id;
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

                public void setUpdateDateStr(String updateDateStr) {
                    this.updateDateStr = updateDateStr;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public void setLocation(Object location) {
                    this.location = location;
                }

                public void setLng(Object lng) {
                    this.lng = lng;
                }

                public void setLat(Object lat) {
                    this.lat = lat;
                }

                public void setLoginFlag(String loginFlag) {
                    this.loginFlag = loginFlag;
                }

                public void setPhone(Object phone) {
                    this.phone = phone;
                }

                public void setGeohashs(Object geohashs) {
                    this.geohashs = geohashs;
                }

                public void setGeohash(Object geohash) {
                    this.geohash = geohash;
                }

                public void setHxpassword(Object hxpassword) {
                    this.hxpassword = hxpassword;
                }

                public void setRealName(boolean realName) {
                    this.realName = realName;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setApplyDate(Object applyDate) {
                    this.applyDate = applyDate;
                }

                public void setPaymentTypeId(Object paymentTypeId) {
                    this.paymentTypeId = paymentTypeId;
                }

                public void setIsApply(Object isApply) {
                    this.isApply = isApply;
                }

                public void setIsRealName(boolean isRealName) {
                    this.isRealName = isRealName;
                }

                /**
                 * Stores the reference given, including null.
                 */
                public void setDistance(Double distance) {
                    this.distance = distance;
                }

                public void setLoginDate(Object loginDate) {
                    this.loginDate = loginDate;
                }

                public void setNo(Object no) {
                    this.no = no;
                }

                public void setOldLoginIp(Object oldLoginIp) {
                    this.oldLoginIp = oldLoginIp;
                }

                public void setOldLoginDate(Object oldLoginDate) {
                    this.oldLoginDate = oldLoginDate;
                }

                public void setNewPassword(Object newPassword) {
                    this.newPassword = newPassword;
                }

                public void setOldLoginName(Object oldLoginName) {
                    this.oldLoginName = oldLoginName;
                }

                public void setProductNameList(Object productNameList) {
                    this.productNameList = productNameList;
                }

                public void setStartDate(Object startDate) {
                    this.startDate = startDate;
                }

                public void setEndDate(Object endDate) {
                    this.endDate = endDate;
                }

                public void setRemarks(Object remarks) {
                    this.remarks = remarks;
                }

                public void setAdmin(boolean admin) {
                    this.admin = admin;
                }

                public void setUserInfo(Object userInfo) {
                    this.userInfo = userInfo;
                }

                public void setUserType(Object userType) {
                    this.userType = userType;
                }

                public void setAndroidId(Object androidId) {
                    this.androidId = androidId;
                }

                public void setRole(Object role) {
                    this.role = role;
                }

                public void setPhoto(Object photo) {
                    this.photo = photo;
                }

                public void setPayUserType(Object payUserType) {
                    this.payUserType = payUserType;
                }

                public void setCreateDate(Object createDate) {
                    this.createDate = createDate;
                }

                /**
                 * Updates only the text form; createDate keeps its previous value.
                 */
                public void setCreateDateStr(String createDateStr) {
                    this.createDateStr = createDateStr;
                }

                public void setPayUrl(Object payUrl) {
                    this.payUrl = payUrl;
                }

                public void setTermId(Object termId) {
                    this.termId = termId;
                }

                public void setTypeName(Object typeName) {
                    this.typeName = typeName;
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

                public void setEmail(Object email) {
                    this.email = email;
                }

                /**
                 * Assigns without validation or conversion, so getLoginIp later returns exactly
                 * this reference.
                 */
                public void setLoginIp(Object loginIp) {
                    this.loginIp = loginIp;
                }
            }
        }
    }
}
