-- sub_ayah: the subject-wise Quran (book 3), read by database7 (ChapterDao, AyahDao).
-- db/make.sh builds src/main/assets/databases/sub_ayah from this file with PRAGMA user_version = 2.
-- chapter_name: the subjects. Ids below 32 open their sub_chapter rows; 32 opens the fixed list of
--   seven parts, whose rows open sub_chapter.chapter_id 32..38. Subject 1 carries the title that
--   SubChapterListFragment checks: its first row opens the 26 names of Allah (ayat.chapter_id 4..29).
-- sub_chapter: the sub-topics; sub_chapter_id is the ayat.chapter_id of their ayahs. The row titled
--   'আল্লাহ তায়ালার গুণবাচক নাম' is what a topic search hit opens as the names list.
-- ayat: chapter_id is a sub_chapter_id (or a name id 4..29); ayah_title is the sura name, a space
--   and the verse number in Bengali digits. 'দয়ালু' occurs in some translations, for the search.
--   Sub-topic 31 holds more ayahs than one screen shows, so that last read keeps a place inside it.

CREATE TABLE IF NOT EXISTS chapter_name (chapter_id INTEGER PRIMARY KEY, thumb_text TEXT, chapter_title TEXT, ayah_count TEXT);
CREATE TABLE IF NOT EXISTS sub_chapter (_id INTEGER PRIMARY KEY, chapter_id INTEGER, sub_chapter_id INTEGER, title TEXT, ayah_count TEXT);
CREATE TABLE IF NOT EXISTS ayat (_id INTEGER PRIMARY KEY, chapter_id INTEGER, ayah_id INTEGER, ayah_title TEXT, arabic TEXT, bangla TEXT);

INSERT INTO chapter_name (chapter_id, thumb_text, chapter_title, ayah_count) VALUES (1, 'সী', 'আল্লাহ তায়ালার সীফাত-গুণাবলী', '২');
INSERT INTO chapter_name (chapter_id, thumb_text, chapter_title, ayah_count) VALUES (2, 'ঈ', 'ঈমান', '২');
INSERT INTO chapter_name (chapter_id, thumb_text, chapter_title, ayah_count) VALUES (3, 'না', 'নামায', '১');
INSERT INTO chapter_name (chapter_id, thumb_text, chapter_title, ayah_count) VALUES (32, 'উ', 'উলুমুল কুরআন', '৭');

INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (1, 3, 'আল্লাহ তায়ালার গুণবাচক নাম', '২৬');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (1, 30, 'আল্লাহর একত্ব', '২');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (2, 31, 'ঈমানের পরিচয়', '৬');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (2, 39, 'ঈমানের শাখা', '১');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (3, 40, 'নামাযের গুরুত্ব', '২');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (32, 41, 'কুরআন নাযিলের ইতিহাস', '২');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (33, 42, 'ওহী', '১');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (34, 43, 'মক্কী ও মাদানী সূরা', '১');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (35, 44, 'নাসখ', '১');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (36, 45, 'কুরআন সংকলন', '১');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (37, 46, 'কিরাআত', '১');
INSERT INTO sub_chapter (chapter_id, sub_chapter_id, title, ayah_count) VALUES (38, 47, 'তাফসীরের মূলনীতি', '১');

INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (4, 1, 'ইখলাস ১', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'বলুন, তিনি আল্লাহ, এক।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (4, 2, 'ইখলাস ২', 'اللَّهُ الصَّمَدُ', 'আল্লাহ অমুখাপেক্ষী।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (5, 3, 'ফাতিহা ২', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'সকল প্রশংসা আল্লাহর, যিনি জগতসমূহের রব।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (5, 4, 'ফাতিহা ৩', 'الرَّحْمَٰنِ الرَّحِيمِ', 'যিনি পরম দয়ালু, অতিশয় মেহেরবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (6, 5, 'বাকারা ২০', 'إِنَّ اللَّهَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ', 'নিশ্চয় আল্লাহ সব কিছুর উপর ক্ষমতাবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (7, 6, 'বাকারা ৪৩', 'وَأَقِيمُوا الصَّلَاةَ وَآتُوا الزَّكَاةَ', 'আর তোমরা নামায কায়েম কর এবং যাকাত দাও।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (8, 7, 'কদর ১', 'إِنَّا أَنزَلْنَاهُ فِي لَيْلَةِ الْقَدْرِ', 'নিশ্চয় আমি একে নাযিল করেছি কদরের রাতে।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (9, 8, 'ইখলাস ১', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'বলুন, তিনি আল্লাহ, এক।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (10, 9, 'ইখলাস ২', 'اللَّهُ الصَّمَدُ', 'আল্লাহ অমুখাপেক্ষী।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (11, 10, 'ফাতিহা ২', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'সকল প্রশংসা আল্লাহর, যিনি জগতসমূহের রব।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (12, 11, 'ফাতিহা ৩', 'الرَّحْمَٰنِ الرَّحِيمِ', 'যিনি পরম দয়ালু, অতিশয় মেহেরবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (13, 12, 'বাকারা ২০', 'إِنَّ اللَّهَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ', 'নিশ্চয় আল্লাহ সব কিছুর উপর ক্ষমতাবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (14, 13, 'বাকারা ৪৩', 'وَأَقِيمُوا الصَّلَاةَ وَآتُوا الزَّكَاةَ', 'আর তোমরা নামায কায়েম কর এবং যাকাত দাও।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (15, 14, 'কদর ১', 'إِنَّا أَنزَلْنَاهُ فِي لَيْلَةِ الْقَدْرِ', 'নিশ্চয় আমি একে নাযিল করেছি কদরের রাতে।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (16, 15, 'ইখলাস ১', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'বলুন, তিনি আল্লাহ, এক।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (17, 16, 'ইখলাস ২', 'اللَّهُ الصَّمَدُ', 'আল্লাহ অমুখাপেক্ষী।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (18, 17, 'ফাতিহা ২', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'সকল প্রশংসা আল্লাহর, যিনি জগতসমূহের রব।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (19, 18, 'ফাতিহা ৩', 'الرَّحْمَٰنِ الرَّحِيمِ', 'যিনি পরম দয়ালু, অতিশয় মেহেরবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (20, 19, 'বাকারা ২০', 'إِنَّ اللَّهَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ', 'নিশ্চয় আল্লাহ সব কিছুর উপর ক্ষমতাবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (21, 20, 'বাকারা ৪৩', 'وَأَقِيمُوا الصَّلَاةَ وَآتُوا الزَّكَاةَ', 'আর তোমরা নামায কায়েম কর এবং যাকাত দাও।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (22, 21, 'কদর ১', 'إِنَّا أَنزَلْنَاهُ فِي لَيْلَةِ الْقَدْرِ', 'নিশ্চয় আমি একে নাযিল করেছি কদরের রাতে।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (23, 22, 'ইখলাস ১', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'বলুন, তিনি আল্লাহ, এক।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (24, 23, 'ইখলাস ২', 'اللَّهُ الصَّمَدُ', 'আল্লাহ অমুখাপেক্ষী।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (25, 24, 'ফাতিহা ২', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'সকল প্রশংসা আল্লাহর, যিনি জগতসমূহের রব।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (26, 25, 'ফাতিহা ৩', 'الرَّحْمَٰنِ الرَّحِيمِ', 'যিনি পরম দয়ালু, অতিশয় মেহেরবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (27, 26, 'বাকারা ২০', 'إِنَّ اللَّهَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ', 'নিশ্চয় আল্লাহ সব কিছুর উপর ক্ষমতাবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (28, 27, 'বাকারা ৪৩', 'وَأَقِيمُوا الصَّلَاةَ وَآتُوا الزَّكَاةَ', 'আর তোমরা নামায কায়েম কর এবং যাকাত দাও।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (29, 28, 'কদর ১', 'إِنَّا أَنزَلْنَاهُ فِي لَيْلَةِ الْقَدْرِ', 'নিশ্চয় আমি একে নাযিল করেছি কদরের রাতে।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (30, 29, 'ইখলাস ১', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'বলুন, তিনি আল্লাহ, এক।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (30, 30, 'ইখলাস ২', 'اللَّهُ الصَّمَدُ', 'আল্লাহ অমুখাপেক্ষী।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (31, 31, 'ফাতিহা ২', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'সকল প্রশংসা আল্লাহর, যিনি জগতসমূহের রব।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (31, 32, 'ফাতিহা ৩', 'الرَّحْمَٰنِ الرَّحِيمِ', 'যিনি পরম দয়ালু, অতিশয় মেহেরবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (31, 44, 'ফাতিহা ৪', 'مَالِكِ يَوْمِ الدِّينِ', 'বিচার দিবসের মালিক।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (31, 45, 'ফাতিহা ৫', 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'আমরা শুধু আপনারই ইবাদত করি এবং শুধু আপনারই সাহায্য চাই।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (31, 46, 'ফাতিহা ৬', 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'আমাদের সরল পথ দেখান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (31, 47, 'ফাতিহা ৭', 'صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ', 'তাদের পথ, যাদের আপনি নিয়ামত দিয়েছেন; তাদের নয় যারা গযবপ্রাপ্ত এবং যারা পথভ্রষ্ট।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (39, 33, 'বাকারা ২০', 'إِنَّ اللَّهَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ', 'নিশ্চয় আল্লাহ সব কিছুর উপর ক্ষমতাবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (40, 34, 'বাকারা ৪৩', 'وَأَقِيمُوا الصَّلَاةَ وَآتُوا الزَّكَاةَ', 'আর তোমরা নামায কায়েম কর এবং যাকাত দাও।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (40, 35, 'কদর ১', 'إِنَّا أَنزَلْنَاهُ فِي لَيْلَةِ الْقَدْرِ', 'নিশ্চয় আমি একে নাযিল করেছি কদরের রাতে।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (41, 36, 'ইখলাস ১', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'বলুন, তিনি আল্লাহ, এক।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (41, 37, 'ইখলাস ২', 'اللَّهُ الصَّمَدُ', 'আল্লাহ অমুখাপেক্ষী।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (42, 38, 'ফাতিহা ২', 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'সকল প্রশংসা আল্লাহর, যিনি জগতসমূহের রব।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (43, 39, 'ফাতিহা ৩', 'الرَّحْمَٰنِ الرَّحِيمِ', 'যিনি পরম দয়ালু, অতিশয় মেহেরবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (44, 40, 'বাকারা ২০', 'إِنَّ اللَّهَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ', 'নিশ্চয় আল্লাহ সব কিছুর উপর ক্ষমতাবান।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (45, 41, 'বাকারা ৪৩', 'وَأَقِيمُوا الصَّلَاةَ وَآتُوا الزَّكَاةَ', 'আর তোমরা নামায কায়েম কর এবং যাকাত দাও।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (46, 42, 'কদর ১', 'إِنَّا أَنزَلْنَاهُ فِي لَيْلَةِ الْقَدْرِ', 'নিশ্চয় আমি একে নাযিল করেছি কদরের রাতে।');
INSERT INTO ayat (chapter_id, ayah_id, ayah_title, arabic, bangla) VALUES (47, 43, 'ইখলাস ১', 'قُلْ هُوَ اللَّهُ أَحَدٌ', 'বলুন, তিনি আল্লাহ, এক।');
