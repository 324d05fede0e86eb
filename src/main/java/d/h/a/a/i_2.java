package d.h.a.a;

public class i_2 {
    public static final String ATa = "/btCache";
}
