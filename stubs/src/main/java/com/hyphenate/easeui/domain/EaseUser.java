// Stand-in for the old EaseUI library, which Maven Central does not serve: a chat user's profile.
package com.hyphenate.easeui.domain;

/**
 * Name and avatar of a chat user, keyed by user name.
 */
public class EaseUser {

    private final String username;
    private String nick;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
