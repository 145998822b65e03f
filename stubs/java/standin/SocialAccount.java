// Part of the social sign-in stand-ins (Facebook login and Graph, Google sign-in, twitter4j): the
// account they answer with, named by the Java system properties social.account.id (digits, as
// Twitter's user ids are numbers), social.account.name, social.account.email and
// social.account.picture. With no social.account.id set, every sign-in is cancelled.
package standin;

public final class SocialAccount {
    public final String id;
    public final String name;
    public final String email;
    public final String picture;

    SocialAccount(String id) {
        this.id = id;
        name = System.getProperty("social.account.name", "");
        email = System.getProperty("social.account.email", "");
        picture = System.getProperty("social.account.picture", "");
    }

    /** The account set now, or null when none is. */
    public static SocialAccount current() {
        String id = System.getProperty("social.account.id", "");
        return id.isEmpty() ? null : new SocialAccount(id);
    }

    public String firstName() {
        return name.split(" ", 2)[0];
    }

    public String lastName() {
        String[] names = name.split(" ", 2);
        return names.length > 1 ? names[1] : "";
    }
}
