-- taojihul: the Taojihul Quran tafsir database (helper version 1, PRAGMA user_version = 1 by
-- db/make.sh). Book 2 owns it entirely. Plain sample rows.
CREATE TABLE IF NOT EXISTS android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- surah: one row per surah, 1..114 (the ayah cards index the name/meaning/type/preface lists by
-- sura_no - 1, the surah list colours rows by position). sura_no_bn is shown beside the name.
-- preface is the surah introduction (NULL: "no introduction" message).
CREATE TABLE IF NOT EXISTS surah (id INTEGER PRIMARY KEY, sura_no INTEGER, sura_no_bn TEXT, name_arabic TEXT, name_bengali TEXT, name_english TEXT, preface TEXT, type TEXT, meaning_bengali TEXT, meaning_english TEXT, ayah_count INTEGER);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (1, 1, '১', 'سورة ١', 'সূরা ১', 'Surah 1', '<b>সূরা ১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১', 'Sample meaning 1', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (2, 2, '২', 'سورة ٢', 'সূরা ২', 'Surah 2', '<b>সূরা ২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ২', 'Sample meaning 2', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (3, 3, '৩', 'سورة ٣', 'সূরা ৩', 'Surah 3', NULL, 'Medinan', 'নমুনা অর্থ ৩', 'Sample meaning 3', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (4, 4, '৪', 'سورة ٤', 'সূরা ৪', 'Surah 4', '<b>সূরা ৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৪', 'Sample meaning 4', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (5, 5, '৫', 'سورة ٥', 'সূরা ৫', 'Surah 5', '<b>সূরা ৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৫', 'Sample meaning 5', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (6, 6, '৬', 'سورة ٦', 'সূরা ৬', 'Surah 6', '<b>সূরা ৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৬', 'Sample meaning 6', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (7, 7, '৭', 'سورة ٧', 'সূরা ৭', 'Surah 7', '<b>সূরা ৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৭', 'Sample meaning 7', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (8, 8, '৮', 'سورة ٨', 'সূরা ৮', 'Surah 8', '<b>সূরা ৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৮', 'Sample meaning 8', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (9, 9, '৯', 'سورة ٩', 'সূরা ৯', 'Surah 9', '<b>সূরা ৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৯', 'Sample meaning 9', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (10, 10, '১০', 'سورة ١٠', 'সূরা ১০', 'Surah 10', '<b>সূরা ১০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১০', 'Sample meaning 10', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (11, 11, '১১', 'سورة ١١', 'সূরা ১১', 'Surah 11', '<b>সূরা ১১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১১', 'Sample meaning 11', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (12, 12, '১২', 'سورة ١٢', 'সূরা ১২', 'Surah 12', '<b>সূরা ১২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ১২', 'Sample meaning 12', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (13, 13, '১৩', 'سورة ١٣', 'সূরা ১৩', 'Surah 13', '<b>সূরা ১৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১৩', 'Sample meaning 13', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (14, 14, '১৪', 'سورة ١٤', 'সূরা ১৪', 'Surah 14', '<b>সূরা ১৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১৪', 'Sample meaning 14', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (15, 15, '১৫', 'سورة ١٥', 'সূরা ১৫', 'Surah 15', '<b>সূরা ১৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ১৫', 'Sample meaning 15', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (16, 16, '১৬', 'سورة ١٦', 'সূরা ১৬', 'Surah 16', '<b>সূরা ১৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১৬', 'Sample meaning 16', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (17, 17, '১৭', 'سورة ١٧', 'সূরা ১৭', 'Surah 17', '<b>সূরা ১৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১৭', 'Sample meaning 17', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (18, 18, '১৮', 'سورة ١٨', 'সূরা ১৮', 'Surah 18', '<b>সূরা ১৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ১৮', 'Sample meaning 18', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (19, 19, '১৯', 'سورة ١٩', 'সূরা ১৯', 'Surah 19', '<b>সূরা ১৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১৯', 'Sample meaning 19', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (20, 20, '২০', 'سورة ٢٠', 'সূরা ২০', 'Surah 20', '<b>সূরা ২০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ২০', 'Sample meaning 20', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (21, 21, '২১', 'سورة ٢١', 'সূরা ২১', 'Surah 21', '<b>সূরা ২১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ২১', 'Sample meaning 21', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (22, 22, '২২', 'سورة ٢٢', 'সূরা ২২', 'Surah 22', '<b>সূরা ২২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ২২', 'Sample meaning 22', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (23, 23, '২৩', 'سورة ٢٣', 'সূরা ২৩', 'Surah 23', '<b>সূরা ২৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ২৩', 'Sample meaning 23', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (24, 24, '২৪', 'سورة ٢٤', 'সূরা ২৪', 'Surah 24', '<b>সূরা ২৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ২৪', 'Sample meaning 24', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (25, 25, '২৫', 'سورة ٢٥', 'সূরা ২৫', 'Surah 25', '<b>সূরা ২৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ২৫', 'Sample meaning 25', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (26, 26, '২৬', 'سورة ٢٦', 'সূরা ২৬', 'Surah 26', '<b>সূরা ২৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ২৬', 'Sample meaning 26', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (27, 27, '২৭', 'سورة ٢٧', 'সূরা ২৭', 'Surah 27', '<b>সূরা ২৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ২৭', 'Sample meaning 27', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (28, 28, '২৮', 'سورة ٢٨', 'সূরা ২৮', 'Surah 28', '<b>সূরা ২৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ২৮', 'Sample meaning 28', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (29, 29, '২৯', 'سورة ٢٩', 'সূরা ২৯', 'Surah 29', '<b>সূরা ২৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ২৯', 'Sample meaning 29', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (30, 30, '৩০', 'سورة ٣٠', 'সূরা ৩০', 'Surah 30', '<b>সূরা ৩০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৩০', 'Sample meaning 30', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (31, 31, '৩১', 'سورة ٣١', 'সূরা ৩১', 'Surah 31', '<b>সূরা ৩১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৩১', 'Sample meaning 31', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (32, 32, '৩২', 'سورة ٣٢', 'সূরা ৩২', 'Surah 32', '<b>সূরা ৩২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৩২', 'Sample meaning 32', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (33, 33, '৩৩', 'سورة ٣٣', 'সূরা ৩৩', 'Surah 33', '<b>সূরা ৩৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৩৩', 'Sample meaning 33', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (34, 34, '৩৪', 'سورة ٣٤', 'সূরা ৩৪', 'Surah 34', '<b>সূরা ৩৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৩৪', 'Sample meaning 34', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (35, 35, '৩৫', 'سورة ٣٥', 'সূরা ৩৫', 'Surah 35', '<b>সূরা ৩৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৩৫', 'Sample meaning 35', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (36, 36, '৩৬', 'سورة ٣٦', 'সূরা ৩৬', 'Surah 36', '<b>সূরা ৩৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৩৬', 'Sample meaning 36', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (37, 37, '৩৭', 'سورة ٣٧', 'সূরা ৩৭', 'Surah 37', '<b>সূরা ৩৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৩৭', 'Sample meaning 37', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (38, 38, '৩৮', 'سورة ٣٨', 'সূরা ৩৮', 'Surah 38', '<b>সূরা ৩৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৩৮', 'Sample meaning 38', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (39, 39, '৩৯', 'سورة ٣٩', 'সূরা ৩৯', 'Surah 39', '<b>সূরা ৩৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৩৯', 'Sample meaning 39', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (40, 40, '৪০', 'سورة ٤٠', 'সূরা ৪০', 'Surah 40', '<b>সূরা ৪০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৪০', 'Sample meaning 40', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (41, 41, '৪১', 'سورة ٤١', 'সূরা ৪১', 'Surah 41', '<b>সূরা ৪১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৪১', 'Sample meaning 41', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (42, 42, '৪২', 'سورة ٤٢', 'সূরা ৪২', 'Surah 42', '<b>সূরা ৪২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৪২', 'Sample meaning 42', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (43, 43, '৪৩', 'سورة ٤٣', 'সূরা ৪৩', 'Surah 43', '<b>সূরা ৪৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৪৩', 'Sample meaning 43', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (44, 44, '৪৪', 'سورة ٤٤', 'সূরা ৪৪', 'Surah 44', '<b>সূরা ৪৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৪৪', 'Sample meaning 44', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (45, 45, '৪৫', 'سورة ٤٥', 'সূরা ৪৫', 'Surah 45', '<b>সূরা ৪৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৪৫', 'Sample meaning 45', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (46, 46, '৪৬', 'سورة ٤٦', 'সূরা ৪৬', 'Surah 46', '<b>সূরা ৪৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৪৬', 'Sample meaning 46', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (47, 47, '৪৭', 'سورة ٤٧', 'সূরা ৪৭', 'Surah 47', '<b>সূরা ৪৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৪৭', 'Sample meaning 47', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (48, 48, '৪৮', 'سورة ٤٨', 'সূরা ৪৮', 'Surah 48', '<b>সূরা ৪৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৪৮', 'Sample meaning 48', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (49, 49, '৪৯', 'سورة ٤٩', 'সূরা ৪৯', 'Surah 49', '<b>সূরা ৪৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৪৯', 'Sample meaning 49', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (50, 50, '৫০', 'سورة ٥٠', 'সূরা ৫০', 'Surah 50', '<b>সূরা ৫০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৫০', 'Sample meaning 50', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (51, 51, '৫১', 'سورة ٥١', 'সূরা ৫১', 'Surah 51', '<b>সূরা ৫১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৫১', 'Sample meaning 51', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (52, 52, '৫২', 'سورة ٥٢', 'সূরা ৫২', 'Surah 52', '<b>সূরা ৫২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৫২', 'Sample meaning 52', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (53, 53, '৫৩', 'سورة ٥٣', 'সূরা ৫৩', 'Surah 53', '<b>সূরা ৫৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৫৩', 'Sample meaning 53', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (54, 54, '৫৪', 'سورة ٥٤', 'সূরা ৫৪', 'Surah 54', '<b>সূরা ৫৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৫৪', 'Sample meaning 54', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (55, 55, '৫৫', 'سورة ٥٥', 'সূরা ৫৫', 'Surah 55', '<b>সূরা ৫৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৫৫', 'Sample meaning 55', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (56, 56, '৫৬', 'سورة ٥٦', 'সূরা ৫৬', 'Surah 56', '<b>সূরা ৫৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৫৬', 'Sample meaning 56', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (57, 57, '৫৭', 'سورة ٥٧', 'সূরা ৫৭', 'Surah 57', '<b>সূরা ৫৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৫৭', 'Sample meaning 57', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (58, 58, '৫৮', 'سورة ٥٨', 'সূরা ৫৮', 'Surah 58', '<b>সূরা ৫৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৫৮', 'Sample meaning 58', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (59, 59, '৫৯', 'سورة ٥٩', 'সূরা ৫৯', 'Surah 59', '<b>সূরা ৫৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৫৯', 'Sample meaning 59', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (60, 60, '৬০', 'سورة ٦٠', 'সূরা ৬০', 'Surah 60', '<b>সূরা ৬০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৬০', 'Sample meaning 60', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (61, 61, '৬১', 'سورة ٦١', 'সূরা ৬১', 'Surah 61', '<b>সূরা ৬১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৬১', 'Sample meaning 61', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (62, 62, '৬২', 'سورة ٦٢', 'সূরা ৬২', 'Surah 62', '<b>সূরা ৬২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৬২', 'Sample meaning 62', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (63, 63, '৬৩', 'سورة ٦٣', 'সূরা ৬৩', 'Surah 63', '<b>সূরা ৬৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৬৩', 'Sample meaning 63', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (64, 64, '৬৪', 'سورة ٦٤', 'সূরা ৬৪', 'Surah 64', '<b>সূরা ৬৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৬৪', 'Sample meaning 64', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (65, 65, '৬৫', 'سورة ٦٥', 'সূরা ৬৫', 'Surah 65', '<b>সূরা ৬৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৬৫', 'Sample meaning 65', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (66, 66, '৬৬', 'سورة ٦٦', 'সূরা ৬৬', 'Surah 66', '<b>সূরা ৬৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৬৬', 'Sample meaning 66', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (67, 67, '৬৭', 'سورة ٦٧', 'সূরা ৬৭', 'Surah 67', '<b>সূরা ৬৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৬৭', 'Sample meaning 67', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (68, 68, '৬৮', 'سورة ٦٨', 'সূরা ৬৮', 'Surah 68', '<b>সূরা ৬৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৬৮', 'Sample meaning 68', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (69, 69, '৬৯', 'سورة ٦٩', 'সূরা ৬৯', 'Surah 69', '<b>সূরা ৬৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৬৯', 'Sample meaning 69', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (70, 70, '৭০', 'سورة ٧٠', 'সূরা ৭০', 'Surah 70', '<b>সূরা ৭০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৭০', 'Sample meaning 70', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (71, 71, '৭১', 'سورة ٧١', 'সূরা ৭১', 'Surah 71', '<b>সূরা ৭১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৭১', 'Sample meaning 71', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (72, 72, '৭২', 'سورة ٧٢', 'সূরা ৭২', 'Surah 72', '<b>সূরা ৭২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৭২', 'Sample meaning 72', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (73, 73, '৭৩', 'سورة ٧٣', 'সূরা ৭৩', 'Surah 73', '<b>সূরা ৭৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৭৩', 'Sample meaning 73', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (74, 74, '৭৪', 'سورة ٧٤', 'সূরা ৭৪', 'Surah 74', '<b>সূরা ৭৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৭৪', 'Sample meaning 74', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (75, 75, '৭৫', 'سورة ٧٥', 'সূরা ৭৫', 'Surah 75', '<b>সূরা ৭৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৭৫', 'Sample meaning 75', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (76, 76, '৭৬', 'سورة ٧٦', 'সূরা ৭৬', 'Surah 76', '<b>সূরা ৭৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৭৬', 'Sample meaning 76', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (77, 77, '৭৭', 'سورة ٧٧', 'সূরা ৭৭', 'Surah 77', '<b>সূরা ৭৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৭৭', 'Sample meaning 77', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (78, 78, '৭৮', 'سورة ٧٨', 'সূরা ৭৮', 'Surah 78', '<b>সূরা ৭৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৭৮', 'Sample meaning 78', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (79, 79, '৭৯', 'سورة ٧٩', 'সূরা ৭৯', 'Surah 79', '<b>সূরা ৭৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৭৯', 'Sample meaning 79', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (80, 80, '৮০', 'سورة ٨٠', 'সূরা ৮০', 'Surah 80', '<b>সূরা ৮০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৮০', 'Sample meaning 80', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (81, 81, '৮১', 'سورة ٨١', 'সূরা ৮১', 'Surah 81', '<b>সূরা ৮১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৮১', 'Sample meaning 81', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (82, 82, '৮২', 'سورة ٨٢', 'সূরা ৮২', 'Surah 82', '<b>সূরা ৮২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৮২', 'Sample meaning 82', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (83, 83, '৮৩', 'سورة ٨٣', 'সূরা ৮৩', 'Surah 83', '<b>সূরা ৮৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৮৩', 'Sample meaning 83', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (84, 84, '৮৪', 'سورة ٨٤', 'সূরা ৮৪', 'Surah 84', '<b>সূরা ৮৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৮৪', 'Sample meaning 84', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (85, 85, '৮৫', 'سورة ٨٥', 'সূরা ৮৫', 'Surah 85', '<b>সূরা ৮৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৮৫', 'Sample meaning 85', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (86, 86, '৮৬', 'سورة ٨٦', 'সূরা ৮৬', 'Surah 86', '<b>সূরা ৮৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৮৬', 'Sample meaning 86', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (87, 87, '৮৭', 'سورة ٨٧', 'সূরা ৮৭', 'Surah 87', '<b>সূরা ৮৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৮৭', 'Sample meaning 87', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (88, 88, '৮৮', 'سورة ٨٨', 'সূরা ৮৮', 'Surah 88', '<b>সূরা ৮৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৮৮', 'Sample meaning 88', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (89, 89, '৮৯', 'سورة ٨٩', 'সূরা ৮৯', 'Surah 89', '<b>সূরা ৮৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৮৯', 'Sample meaning 89', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (90, 90, '৯০', 'سورة ٩٠', 'সূরা ৯০', 'Surah 90', '<b>সূরা ৯০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৯০', 'Sample meaning 90', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (91, 91, '৯১', 'سورة ٩١', 'সূরা ৯১', 'Surah 91', '<b>সূরা ৯১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৯১', 'Sample meaning 91', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (92, 92, '৯২', 'سورة ٩٢', 'সূরা ৯২', 'Surah 92', '<b>সূরা ৯২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৯২', 'Sample meaning 92', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (93, 93, '৯৩', 'سورة ٩٣', 'সূরা ৯৩', 'Surah 93', '<b>সূরা ৯৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৯৩', 'Sample meaning 93', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (94, 94, '৯৪', 'سورة ٩٤', 'সূরা ৯৪', 'Surah 94', '<b>সূরা ৯৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৯৪', 'Sample meaning 94', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (95, 95, '৯৫', 'سورة ٩٥', 'সূরা ৯৫', 'Surah 95', '<b>সূরা ৯৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৯৫', 'Sample meaning 95', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (96, 96, '৯৬', 'سورة ٩٦', 'সূরা ৯৬', 'Surah 96', '<b>সূরা ৯৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৯৬', 'Sample meaning 96', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (97, 97, '৯৭', 'سورة ٩٧', 'সূরা ৯৭', 'Surah 97', '<b>সূরা ৯৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৯৭', 'Sample meaning 97', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (98, 98, '৯৮', 'سورة ٩٨', 'সূরা ৯৮', 'Surah 98', '<b>সূরা ৯৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ৯৮', 'Sample meaning 98', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (99, 99, '৯৯', 'سورة ٩٩', 'সূরা ৯৯', 'Surah 99', '<b>সূরা ৯৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ৯৯', 'Sample meaning 99', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (100, 100, '১০০', 'سورة ١٠٠', 'সূরা ১০০', 'Surah 100', '<b>সূরা ১০০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১০০', 'Sample meaning 100', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (101, 101, '১০১', 'سورة ١٠١', 'সূরা ১০১', 'Surah 101', '<b>সূরা ১০১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১০১', 'Sample meaning 101', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (102, 102, '১০২', 'سورة ١٠٢', 'সূরা ১০২', 'Surah 102', '<b>সূরা ১০২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ১০২', 'Sample meaning 102', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (103, 103, '১০৩', 'سورة ١٠٣', 'সূরা ১০৩', 'Surah 103', '<b>সূরা ১০৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১০৩', 'Sample meaning 103', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (104, 104, '১০৪', 'سورة ١٠٤', 'সূরা ১০৪', 'Surah 104', '<b>সূরা ১০৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১০৪', 'Sample meaning 104', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (105, 105, '১০৫', 'سورة ١٠٥', 'সূরা ১০৫', 'Surah 105', '<b>সূরা ১০৫ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ১০৫', 'Sample meaning 105', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (106, 106, '১০৬', 'سورة ١٠٦', 'সূরা ১০৬', 'Surah 106', '<b>সূরা ১০৬ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১০৬', 'Sample meaning 106', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (107, 107, '১০৭', 'سورة ١٠٧', 'সূরা ১০৭', 'Surah 107', '<b>সূরা ১০৭ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১০৭', 'Sample meaning 107', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (108, 108, '১০৮', 'سورة ١٠٨', 'সূরা ১০৮', 'Surah 108', '<b>সূরা ১০৮ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ১০৮', 'Sample meaning 108', 6);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (109, 109, '১০৯', 'سورة ١٠٩', 'সূরা ১০৯', 'Surah 109', '<b>সূরা ১০৯ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১০৯', 'Sample meaning 109', 7);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (110, 110, '১১০', 'سورة ١١٠', 'সূরা ১১০', 'Surah 110', '<b>সূরা ১১০ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১১০', 'Sample meaning 110', 3);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (111, 111, '১১১', 'سورة ١١١', 'সূরা ১১১', 'Surah 111', '<b>সূরা ১১১ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ১১১', 'Sample meaning 111', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (112, 112, '১১২', 'سورة ١١٢', 'সূরা ১১২', 'Surah 112', '<b>সূরা ১১২ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১১২', 'Sample meaning 112', 4);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (113, 113, '১১৩', 'سورة ١١٣', 'সূরা ১১৩', 'Surah 113', '<b>সূরা ১১৩ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Meccan', 'নমুনা অর্থ ১১৩', 'Sample meaning 113', 5);
INSERT INTO surah (id, sura_no, sura_no_bn, name_arabic, name_bengali, name_english, preface, type, meaning_bengali, meaning_english, ayah_count) VALUES (114, 114, '১১৪', 'سورة ١١٤', 'সূরা ১১৪', 'Surah 114', '<b>সূরা ১১৪ পরিচিতি</b>
এই সূরার নমুনা পরিচিতি। সূরার শুরুতে আছে: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'Medinan', 'নমুনা অর্থ ১১৪', 'Sample meaning 114', 6);

-- ayah: the readers read a surah's rows (sura_no) or a para's slice in table order (LIMIT start,
-- count: para 1 is rows 0..147); ayah_no is the number within the surah. arabic/arabic_indo/
-- arabic_uthmani are picked by TEXT_FONT, arabic_plain is what the Arabic search matches. translate
-- carries footnote numbers (shown raised), tafseer <b>bold</b>, Arabic runs and verse references
-- written "২ : ২" (tappable). The word 'রহমত' is in translations and tafseer, 'الله' in arabic_plain.
CREATE TABLE IF NOT EXISTS ayah (_id INTEGER PRIMARY KEY AUTOINCREMENT, ayah_no INTEGER, sura_no INTEGER, arabic TEXT, arabic_indo TEXT, arabic_uthmani TEXT, arabic_plain TEXT, translate TEXT, tafseer TEXT);
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (1, 1, 'الرَّحْمَٰنِ الرَّحِيمِ', 'الرَّحْمَانِ الرَّحِيمِ', 'الرَّحْمَٰنِ الرَّحِيمِ', 'الرحمن الرحيم', 'সূরা ১, আয়াত ১ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১:১</b> নমুনা ব্যাখ্যা। আরবী অংশ: الرَّحْمَٰنِ الرَّحِيمِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (2, 1, 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مالك يوم الدين', 'সূরা ১, আয়াত ২ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১:২</b> নমুনা ব্যাখ্যা। আরবী অংশ: مَالِكِ يَوْمِ الدِّينِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (3, 1, 'إِنَّ اللَّهَ غَفُورٌ رَحِيمٌ', 'إِنَّ اللَّهَ غَفُورٌ رَحِيمٌ', 'إِنَّ اللَّهَ غَفُورٌ رَحِيمٌ', 'ان الله غفور رحيم', 'সূরা ১, আয়াত ৩ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১:৩</b> নমুনা ব্যাখ্যা। আরবী অংশ: إِنَّ اللَّهَ غَفُورٌ رَحِيمٌ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (4, 1, 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهدنا الصراط المستقيم', 'সূরা ১, আয়াত ৪ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১:৪</b> নমুনা ব্যাখ্যা। আরবী অংশ: اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (5, 1, 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قل هو الله أحد', 'সূরা ১, আয়াত ৫ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১:৫</b> নমুনা ব্যাখ্যা। আরবী অংশ: قُلْ هُوَ اللَّهُ أَحَدٌ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (6, 1, 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'بِسْمِ اللَّهِ الرَّحْمَانِ الرَّحِيمِ', 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'بسم الله الرحمن الرحيم', 'সূরা ১, আয়াত ৬ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১:৬</b> নমুনা ব্যাখ্যা। আরবী অংশ: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (7, 1, 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الحمد لله رب العالمين', 'সূরা ১, আয়াত ৭ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১:৭</b> নমুনা ব্যাখ্যা। আরবী অংশ: الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (1, 2, 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مالك يوم الدين', 'সূরা ২, আয়াত ১ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ২:১</b> নমুনা ব্যাখ্যা। আরবী অংশ: مَالِكِ يَوْمِ الدِّينِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (2, 2, 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إياك نعبد وإياك نستعين', 'সূরা ২, আয়াত ২ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ২:২</b> নমুনা ব্যাখ্যা। আরবী অংশ: إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (3, 2, 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهدنا الصراط المستقيم', 'সূরা ২, আয়াত ৩ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ২:৩</b> নমুনা ব্যাখ্যা। আরবী অংশ: اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (4, 2, 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قل هو الله أحد', 'সূরা ২, আয়াত ৪ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ২:৪</b> নমুনা ব্যাখ্যা। আরবী অংশ: قُلْ هُوَ اللَّهُ أَحَدٌ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (5, 2, 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'بِسْمِ اللَّهِ الرَّحْمَانِ الرَّحِيمِ', 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'بسم الله الرحمن الرحيم', 'সূরা ২, আয়াত ৫ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ২:৫</b> নমুনা ব্যাখ্যা। আরবী অংশ: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (1, 3, 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إياك نعبد وإياك نستعين', 'সূরা ৩, আয়াত ১ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ৩:১</b> নমুনা ব্যাখ্যা। আরবী অংশ: إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (2, 3, 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهدنا الصراط المستقيم', 'সূরা ৩, আয়াত ২ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ৩:২</b> নমুনা ব্যাখ্যা। আরবী অংশ: اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (3, 3, 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قل هو الله أحد', 'সূরা ৩, আয়াত ৩ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ৩:৩</b> নমুনা ব্যাখ্যা। আরবী অংশ: قُلْ هُوَ اللَّهُ أَحَدٌ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (4, 3, 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'بِسْمِ اللَّهِ الرَّحْمَانِ الرَّحِيمِ', 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'بسم الله الرحمن الرحيم', 'সূরা ৩, আয়াত ৪ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ৩:৪</b> নমুনা ব্যাখ্যা। আরবী অংশ: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (1, 112, 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الحمد لله رب العالمين', 'সূরা ১১২, আয়াত ১ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১২:১</b> নমুনা ব্যাখ্যা। আরবী অংশ: الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (2, 112, 'الرَّحْمَٰنِ الرَّحِيمِ', 'الرَّحْمَانِ الرَّحِيمِ', 'الرَّحْمَٰنِ الرَّحِيمِ', 'الرحمن الرحيم', 'সূরা ১১২, আয়াত ২ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১২:২</b> নমুনা ব্যাখ্যা। আরবী অংশ: الرَّحْمَٰنِ الرَّحِيمِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (3, 112, 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مالك يوم الدين', 'সূরা ১১২, আয়াত ৩ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১২:৩</b> নমুনা ব্যাখ্যা। আরবী অংশ: مَالِكِ يَوْمِ الدِّينِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (4, 112, 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إياك نعبد وإياك نستعين', 'সূরা ১১২, আয়াত ৪ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১২:৪</b> নমুনা ব্যাখ্যা। আরবী অংশ: إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (1, 113, 'الرَّحْمَٰنِ الرَّحِيمِ', 'الرَّحْمَانِ الرَّحِيمِ', 'الرَّحْمَٰنِ الرَّحِيمِ', 'الرحمن الرحيم', 'সূরা ১১৩, আয়াত ১ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৩:১</b> নমুনা ব্যাখ্যা। আরবী অংশ: الرَّحْمَٰنِ الرَّحِيمِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (2, 113, 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مالك يوم الدين', 'সূরা ১১৩, আয়াত ২ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৩:২</b> নমুনা ব্যাখ্যা। আরবী অংশ: مَالِكِ يَوْمِ الدِّينِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (3, 113, 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إياك نعبد وإياك نستعين', 'সূরা ১১৩, আয়াত ৩ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৩:৩</b> নমুনা ব্যাখ্যা। আরবী অংশ: إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (4, 113, 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهدنا الصراط المستقيم', 'সূরা ১১৩, আয়াত ৪ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৩:৪</b> নমুনা ব্যাখ্যা। আরবী অংশ: اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (5, 113, 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قل هو الله أحد', 'সূরা ১১৩, আয়াত ৫ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৩:৫</b> নমুনা ব্যাখ্যা। আরবী অংশ: قُلْ هُوَ اللَّهُ أَحَدٌ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (1, 114, 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مَالِكِ يَوْمِ الدِّينِ', 'مالك يوم الدين', 'সূরা ১১৪, আয়াত ১ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৪:১</b> নমুনা ব্যাখ্যা। আরবী অংশ: مَالِكِ يَوْمِ الدِّينِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (2, 114, 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إياك نعبد وإياك نستعين', 'সূরা ১১৪, আয়াত ২ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৪:২</b> নমুনা ব্যাখ্যা। আরবী অংশ: إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (3, 114, 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهدنا الصراط المستقيم', 'সূরা ১১৪, আয়াত ৩ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৪:৩</b> নমুনা ব্যাখ্যা। আরবী অংশ: اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (4, 114, 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'قل هو الله أحد', 'সূরা ১১৪, আয়াত ৪ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৪:৪</b> নমুনা ব্যাখ্যা। আরবী অংশ: قُلْ هُوَ اللَّهُ أَحَدٌ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (5, 114, 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'بِسْمِ اللَّهِ الرَّحْمَانِ الرَّحِيمِ', 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 'بسم الله الرحمن الرحيم', 'সূরা ১১৪, আয়াত ৫ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৪:৫</b> নমুনা ব্যাখ্যা। আরবী অংশ: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
INSERT INTO ayah (ayah_no, sura_no, arabic, arabic_indo, arabic_uthmani, arabic_plain, translate, tafseer) VALUES (6, 114, 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الحمد لله رب العالمين', 'সূরা ১১৪, আয়াত ৬ এর নমুনা অনুবাদ, আল্লাহর রহমত1 সবার জন্য2।', '<b>তাফসীর ১১৪:৬</b> নমুনা ব্যাখ্যা। আরবী অংশ: الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ এবং রহমতের কথা। দেখুন ২ : ২ আয়াত।');
-- The Uthmani script writes a word's leading article with alef wasla, so each script column differs from the others.
UPDATE ayah SET arabic_uthmani = substr(replace(' ' || arabic_uthmani, ' ال', ' ٱل'), 2);

-- intro: the tafsir's front matter. intro_id is the section of the intro list (1..8); sections
-- 5, 6 and 8 have several rows (their sub-list shows the titles, the pager their content); the
-- others one row each. content uses <b>, <sup> and Arabic runs.
CREATE TABLE IF NOT EXISTS intro (_id INTEGER PRIMARY KEY AUTOINCREMENT, intro_id INTEGER, title TEXT, content TEXT);
INSERT INTO intro (intro_id, title, content) VALUES (1, 'অনুরোধ', '<b>অনুরোধ</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (2, 'অভিমত ও দুআ', '<b>অভিমত ও দুআ</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (3, 'প্রকাশকের কথা', '<b>প্রকাশকের কথা</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (4, 'অনুবাদকের কথা', '<b>অনুবাদকের কথা</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (5, 'ভূমিকা: প্রথম অংশ', '<b>ভূমিকা: প্রথম অংশ</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (5, 'ভূমিকা: দ্বিতীয় অংশ', '<b>ভূমিকা: দ্বিতীয় অংশ</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (5, 'ভূমিকা: তৃতীয় অংশ', '<b>ভূমিকা: তৃতীয় অংশ</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (6, 'নিয়ম ১', '<b>নিয়ম ১</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (6, 'নিয়ম ২', '<b>নিয়ম ২</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (7, 'পেশ লফয', '<b>পেশ লফয</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (8, 'ওহী কী', '<b>ওহী কী</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');
INSERT INTO intro (intro_id, title, content) VALUES (8, 'ওহী কেন', '<b>ওহী কেন</b>
এটি নমুনা লেখা।<sup>১</sup> একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ।');

-- juz: the para list's quarter rows, four per juz_id (1..30). arba_a is the position the para's
-- ayah list scrolls to, page the label, arabic the opening words, image a drawable name.
CREATE TABLE IF NOT EXISTS juz (arba_a_id INTEGER PRIMARY KEY, juz_id INTEGER, arba_a INTEGER, image TEXT, page TEXT, arabic TEXT);
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (1, 1, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (2, 1, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (3, 1, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (4, 1, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (5, 2, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (6, 2, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (7, 2, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (8, 2, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (9, 3, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (10, 3, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (11, 3, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (12, 3, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (13, 4, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (14, 4, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (15, 4, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (16, 4, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (17, 5, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (18, 5, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (19, 5, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (20, 5, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (21, 6, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (22, 6, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (23, 6, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (24, 6, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (25, 7, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (26, 7, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (27, 7, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (28, 7, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (29, 8, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (30, 8, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (31, 8, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (32, 8, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (33, 9, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (34, 9, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (35, 9, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (36, 9, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (37, 10, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (38, 10, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (39, 10, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (40, 10, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (41, 11, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (42, 11, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (43, 11, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (44, 11, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (45, 12, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (46, 12, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (47, 12, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (48, 12, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (49, 13, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (50, 13, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (51, 13, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (52, 13, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (53, 14, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (54, 14, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (55, 14, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (56, 14, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (57, 15, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (58, 15, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (59, 15, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (60, 15, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (61, 16, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (62, 16, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (63, 16, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (64, 16, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (65, 17, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (66, 17, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (67, 17, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (68, 17, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (69, 18, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (70, 18, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (71, 18, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (72, 18, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (73, 19, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (74, 19, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (75, 19, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (76, 19, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (77, 20, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (78, 20, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (79, 20, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (80, 20, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (81, 21, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (82, 21, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (83, 21, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (84, 21, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (85, 22, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (86, 22, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (87, 22, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (88, 22, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (89, 23, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (90, 23, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (91, 23, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (92, 23, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (93, 24, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (94, 24, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (95, 24, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (96, 24, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (97, 25, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (98, 25, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (99, 25, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (100, 25, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (101, 26, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (102, 26, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (103, 26, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (104, 26, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (105, 27, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (106, 27, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (107, 27, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (108, 27, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (109, 28, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (110, 28, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (111, 28, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (112, 28, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (113, 29, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (114, 29, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (115, 29, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (116, 29, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (117, 30, 0, 'one_fourth', 'রুবু ১', 'بِسْمِ اللَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (118, 30, 3, 'two_fourth', 'রুবু ২', 'الْحَمْدُ لِلَّهِ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (119, 30, 6, 'three_fourth', 'রুবু ৩', 'قُلْ هُوَ اللَّهُ');
INSERT INTO juz (arba_a_id, juz_id, arba_a, image, page, arabic) VALUES (120, 30, 9, 'fourth_fourth', 'রুবু ৪', 'إِنَّ اللَّهَ');
