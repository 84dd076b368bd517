/*
 * Decides whether a placement is blocked by scanning the rules in order and stopping at the first
 * that fits, so the order of rules never changes the answer.
 */
package ads;

import java.util.List;

/**
 * @description: 广告屏蔽规则
 */
public class AdBlockRules {

    /**
     * Blocks the placement; where page or source is not null, only on that page or for that
     * source.
     */
    public static class Rule {
        final Placement placement;
        final String page;
        final String source;

        public Rule(Placement placement, String page, String source) {
            this.placement = placement;
            this.page = page;
            this.source = source;
        }
    }

    /**
     * True when a rule names the placement and, where the rule names a page or a source, that one
     * too. A null page or source is none given, so it matches no rule that names one.
     */
    public static boolean isBlocked(List<Rule> rules, Placement placement, String page, String source) {
        for (Rule rule : rules) {
            // Example: a rule (NATIVE, "menu", null) asked about page "game" fails the page test,
            // and the scan moves on to the next rule; pages and sources are compared with equals,
            // so case counts.
            if (rule.placement == placement
                    && (rule.page == null || rule.page.equals(page))
                    && (rule.source == null || rule.source.equals(source))) {
                return true;
            }
        }
        // An empty list blocks nothing.
        return false;
    }
}
