/*
 * Builds absolute URLs for two web hosts by appending a fixed page path to a base host. Mogutan
 * takes its base from the system property mogutan.api.url, falling back to its own default host,
 * while Mediano always uses its fixed host. Pages repeats the same path strings as static
 * constants.
 */
package com.web.halo.memo.libs;

public class AccessUrls {
    public enum Mogutan {
        Top(""),
        Haraichi("pages/1"),
        TermsOfService("pages/2"),
        FAQ("pages/3"),
        MasterPass("pages/4"),
        PersonalInformation("pages/5"),
        Promotion("promotion.json"),
        Foods("foods.json"),
        Exercises("exercises.json"),
        News("news");

        /**
         * Used only when the mogutan.api.url property is unset.
         */
        private final String domain = "http://app.example/";
        private final String pagePath;

        // 拡張するもの以外enum直下のコンストラクタに渡すパラメーターは拡張ページのURLパス
        Mogutan(String pagePath) {
            this.pagePath = pagePath;
        }

        public final String PagePath() {
            return this.pagePath;
        }

        public final String Url() {
            return System.getProperty("mogutan.api.url", this.domain) + this.pagePath;
        }

    }

    public enum Mediano {
        Top(""),
        PrivacyPolicy("privacy.html");

        final String domain = "http://corporate.example/";
        /**
         * The empty default is always replaced by the constructor argument.
         */
        String pagePath = "";

        Mediano(String pagePath) {
            this.pagePath = pagePath;
        }

        public final String PagePath() {
            return this.pagePath;
        }

        public String Url() {
            return domain + pagePath;
        }
    }

    final public class Pages {
        final public class Mogtan {
            final public static String Haraichi = "pages/1";
            final public static String TermsOfService = "pages/2";
            final public static String FAQ = "pages/3";
            final public static String MasterPass = "pages/4";
            final public static String PersonalInformation = "pages/5";
            final public static String Promotion = "promotion.json";
            final public static String Foods = "foods.json";
            final public static String Exercises = "exercises.json";
            final public static String News = "news";
        }

        final public class Mediano {
            final public static String PrivacyPolicy = "privacy.html";
        }
    }
}
