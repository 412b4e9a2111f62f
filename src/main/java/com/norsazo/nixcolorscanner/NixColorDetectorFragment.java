package com.norsazo.nixcolorscanner;

import com.norsazo.framework.base.BaseFragment;

/**
 * The colour sensor's screens, under the name analytics gives them.
 */
public class NixColorDetectorFragment extends BaseFragment {
}
