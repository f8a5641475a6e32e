/*
 * Holds the server answer for one store product's detail and lets the product travel between
 * screens. The outer class wraps a success flag, a message and the product. The product and each
 * of its pictures implement Parcelable, writing and reading their fields in one fixed order, so a
 * copy rebuilt from a Parcel matches the one sent. The screen may set the current store id before
 * the product is packed, and that value travels with the rest.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of one store product's detail, with its pesticide registration data.
 */
public class ProductDetailEntity {
    private boolean result;
    private String message;
    /**
     * Null until filled, so check it before reading the product.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The product: name, description, price and unit, store, pictures and the registration data
     * (registered crop, prevention target, dosage, method, registration number, maker, toxicity,
     * formulation, validity, specification, brand, licence, standard, ingredients, filing dates).
     * currStoreID is set by the screen. Passed to the edit screen as a Parcelable extra.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String name;
        private String description;
        /**
         * The price is kept as text, so any arithmetic needs parsing first.
         */
        private String price;
        private String unitName;
        private String partyName;
        private String currStoreID;
        private String registerProductName;
        private String preventProductName;
        private String pesticideMedicine;
        private String preventMethod;
        private String registerSign;
        private String produceEnterprise;
        private String toxicity;
        private String drug;
        /**
         * Validity start and end are plain strings; nothing here checks their format or that start
         * comes before end.
         */
        private String validityPeriodStart;
        private String validityPeriodEnd;
        private String spec;
        private String registerBrand;
        private String putOnRecordCommitDate;
        private String productionLicense;
        private String standardNumber;
        private String effectiveMeasure;
        private String putOnRecordDate;
        /**
         * Null when no pictures were given; the Parcel round trip keeps it null rather than
         * turning it into an empty list.
         */
        private List<AttachmentsBean> attachments;

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, because a Parcel is
         * read back by position with no field names. If a field were added only in writeToParcel,
         * say after currStoreID, every later read would shift by one: registerProductName would
         * get the new value, and the final list read would fail.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            description = in.readString();
            price = in.readString();
            unitName = in.readString();
            partyName = in.readString();
            currStoreID = in.readString();
            registerProductName = in.readString();
            preventProductName = in.readString();
            pesticideMedicine = in.readString();
            preventMethod = in.readString();
            registerSign = in.readString();
            produceEnterprise = in.readString();
            toxicity = in.readString();
            drug = in.readString();
            validityPeriodStart = in.readString();
            validityPeriodEnd = in.readString();
            spec = in.readString();
            registerBrand = in.readString();
            putOnRecordCommitDate = in.readString();
            productionLicense = in.readString();
            standardNumber = in.readString();
            effectiveMeasure = in.readString();
            putOnRecordDate = in.readString();
            // Builds each picture through its CREATOR; a list written as null comes back as null.
            attachments = in.createTypedArrayList(AttachmentsBean.CREATOR);
        }

        /**
         * Android calls this to rebuild products from a Parcel, such as an Intent extra; newArray
         * supplies arrays of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero because only strings and a list of picture objects are written, with no file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(price);
            dest.writeString(unitName);
            dest.writeString(partyName);
            dest.writeString(currStoreID);
            dest.writeString(registerProductName);
            dest.writeString(preventProductName);
            dest.writeString(pesticideMedicine);
            dest.writeString(preventMethod);
            dest.writeString(registerSign);
            dest.writeString(produceEnterprise);
            dest.writeString(toxicity);
            dest.writeString(drug);
            dest.writeString(validityPeriodStart);
            dest.writeString(validityPeriodEnd);
            dest.writeString(spec);
            dest.writeString(registerBrand);
            dest.writeString(putOnRecordCommitDate);
            dest.writeString(productionLicense);
            dest.writeString(standardNumber);
            dest.writeString(effectiveMeasure);
            dest.writeString(putOnRecordDate);
            // Each picture writes itself through its own writeToParcel, so the element type must
            // match the AttachmentsBean.CREATOR used on read.
            dest.writeTypedList(attachments);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getPartyName() {
            return partyName;
        }

        public String getCurrStoreID() {
            return currStoreID;
        }

        /**
         * The only setter in the product. Every other field comes from the server answer, while
         * this one is set locally before the product is passed on, so it survives the Parcel copy.
         */
        public void setCurrStoreID(String currStoreID) {
            this.currStoreID = currStoreID;
        }

        public String getRegisterProductName() {
            return registerProductName;
        }

        public String getPreventProductName() {
            return preventProductName;
        }

        public String getPesticideMedicine() {
            return pesticideMedicine;
        }

        public String getPreventMethod() {
            return preventMethod;
        }

        public String getRegisterSign() {
            return registerSign;
        }

        public String getProduceEnterprise() {
            return produceEnterprise;
        }

        public String getToxicity() {
            return toxicity;
        }

        public String getDrug() {
            return drug;
        }

        public String getValidityPeriodStart() {
            return validityPeriodStart;
        }

        public String getValidityPeriodEnd() {
            return validityPeriodEnd;
        }

        public String getSpec() {
            return spec;
        }

        public String getRegisterBrand() {
            return registerBrand;
        }

        public String getPutOnRecordCommitDate() {
            return putOnRecordCommitDate;
        }

        public String getProductionLicense() {
            return productionLicense;
        }

        public String getStandardNumber() {
            return standardNumber;
        }

        public String getEffectiveMeasure() {
            return effectiveMeasure;
        }

        public String getPutOnRecordDate() {
            return putOnRecordDate;
        }

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        /**
         * One picture of the product: attachment id and relative path.
         */
        public static class AttachmentsBean implements Parcelable {
            private String id;
            private String imageUrl;

            /**
             * The only constructor declared. It reads id and then imageUrl, the same order
             * writeToParcel writes them.
             */
            protected AttachmentsBean(Parcel in) {
                id = in.readString();
                imageUrl = in.readString();
            }

            public static final Creator<AttachmentsBean> CREATOR = new Creator<AttachmentsBean>() {
                @Override
                public AttachmentsBean createFromParcel(Parcel in) {
                    return new AttachmentsBean(in);
                }

                @Override
                public AttachmentsBean[] newArray(int size) {
                    return new AttachmentsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(imageUrl);
            }

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
