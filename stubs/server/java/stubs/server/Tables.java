/*
 * Stand-in for the app's backend, which can't be had: the names of the store's tables, one per
 * resource.
 */
package stubs.server;

/** Table names shared by the endpoint rows, the views and the seed file. */
final class Tables {
    static final String USER = "user";
    static final String AREA = "area";
    static final String OFFICE = "office";
    static final String ATTACHMENT = "attachment";
    static final String SMS = "smsCode";
    static final String APP_LOGO = "appLogo";
    static final String ARTICLE = "article";
    static final String ARTICLE_COMMENT = "articleComment";
    static final String COLLECTION = "collection";
    static final String PRODUCT = "product";
    static final String USER_CUSTOMIZED = "userCustomized";
    static final String SUPPLY = "supply";
    static final String CIRCLE = "circle";
    static final String CIRCLE_TYPE = "circleType";
    static final String CIRCLE_PERSON = "circlePerson";
    static final String NOTE = "circleNote";
    static final String NOTE_COMMENT = "circleNoteComment";
    static final String NOTE_GREAT = "circleNoteGreat";
    static final String FOLLOW = "follow";
    static final String FRIEND = "friend";
    static final String MESSAGE = "message";
    static final String USER_IMG = "userImg";

    private Tables() {
    }
}
