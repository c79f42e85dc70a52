package com.elrevio.markazulquran.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
import com.elrevio.markazulquran.database8.SurahDao;
import com.elrevio.markazulquran.model9.SurahInfo;

import java.util.List;

/**
 * A verse reference in a tafseer, written "surah : ayah" in Bengali digits (e.g. "২ : ২৫৫").
 * A tap opens that surah in the reader at that ayah. The span must sit on the reference text
 * itself, as the tafseer adapters set it.
 */
public class AyahLinkSpan extends ClickableSpan {

    private final Context context;

    public AyahLinkSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Spanned text = (Spanned) ((TextView) widget).getText();
        String[] reference = text.subSequence(text.getSpanStart(this), text.getSpanEnd(this)).toString().split(":");
        int surahNumber = AppUtils.parseDigits(reference[0]);
        int ayahNumber = AppUtils.parseDigits(reference[1]);

        List<SurahInfo> surahs = SurahDao.getInstance(context).getSurahByNumber(surahNumber);
        if (surahs.isEmpty()) {
            return;
        }
        SurahInfo surah = surahs.get(0);
        Intent intent = new Intent(context, AyahActivity.class);
        intent.putExtra("surah_id", (long) surahNumber);
        intent.putExtra("ayah_count", surah.getAyahCount());
        intent.putExtra("name_bengali", surah.getSurahName());
        intent.putExtra("meaning_bengali", surah.getMeaning());
        intent.putExtra("preface", surah.getPreface());
        intent.putExtra("type", surah.getType());
        // Zero-based: ayah 255 is at 254.
        intent.putExtra("LAST_READ_POSITION", Math.max(0, ayahNumber - 1));
        intent.putExtra("from", "app");
        context.startActivity(intent);
    }
}
