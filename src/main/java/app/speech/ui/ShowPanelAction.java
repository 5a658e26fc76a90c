package app.speech.ui;

import android.widget.RelativeLayout;

import app.analytics.SourceType;
import com.xf.smcp.activity.AbstractSmcpActivity;
import com.xf.smcp.data.enums.LanguageEnum;
import com.xf.smcp.speech.TypeEnum;

import launcher.ActionLauncher;

/**
 * Runs TtsButton's toggleLanguage with the captured arguments.
 */
public final class ShowPanelAction implements ActionLauncher.Action {
    public final RelativeLayout layout;
    public final AbstractSmcpActivity activity;
    public final TtsButton panel;
    public final boolean enabled;
    public final SourceType config;
    public final LanguageEnum language;
    public final TtsButton.TtsCallback listener;
    public final TypeEnum type;

    /**
     * Captures every argument toggleLanguage takes so the call can be deferred and run later as an
     * ActionLauncher.Action.
     */
    public ShowPanelAction(RelativeLayout layout, AbstractSmcpActivity activity, TtsButton panel, boolean enabled, SourceType config, LanguageEnum language, TtsButton.TtsCallback listener, TypeEnum type) {
        this.layout = layout;
        this.activity = activity;
        this.panel = panel;
        this.enabled = enabled;
        this.config = config;
        this.language = language;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Passes the fields in the order toggleLanguage declares them; later runs reuse the same references
     * captured at construction.
     */
    @Override
    public final void run() {
        TtsButton.Companion.toggleLanguage(this.layout, this.activity, this.panel, this.enabled, this.config, this.language, this.listener, this.type);
    }
}
