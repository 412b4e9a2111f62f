package app.modules.common.base.core.scan;

import com.norsazo.entity.colors.Color;

import java.util.List;

/**
 * The colours a scanned colour matches: the closest first, then the next closest.
 */
public class ScanMatchResult {
    /**
     * Both lists are stored as given, so a later change by the caller shows here too.
     */
    public final List<Color> matches;
    public final List<Color> alternativeMatches;

    public ScanMatchResult(List<Color> matches, List<Color> alternativeMatches) {
        this.matches = matches;
        this.alternativeMatches = alternativeMatches;
    }
}
