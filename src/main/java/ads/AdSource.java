/*
 * Pairs an ad-unit id with its ad type in package-private fields that only the constructor sets.
 */
package ads;

/**
 * @description: The chosen ad source: its ad-unit id and ad type
 */
public class AdSource {

    String name;
    String type;

    AdSource(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
