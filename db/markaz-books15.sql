-- markaz tables of books 15-18 (mazhab and taqlid, gifts of Ramadan, the dewan, the last prophet).
-- Plain sample rows; db/make.sh appends this file to markaz.sql.
-- Ids run 1..N in table order: the viewers page through the rows in that order and the lists and
-- bookmark lists open them at id - 1. Search words: 'নামায' (taklid, ramadan) and 'prayer'
-- (last_prophet) occur in some rows only.

CREATE TABLE IF NOT EXISTS taklid (chapter_id INTEGER PRIMARY KEY, chapter_title TEXT, content TEXT);
INSERT INTO taklid (chapter_id, chapter_title, content) VALUES (1, 'তাকলীদ: অধ্যায় ১', 'মাযহাব ও তাকলীদ: অধ্যায় ১ এর নমুনা লেখা। <b>মূল কথা ১</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা। এই অধ্যায়ে নামায আদায়ের মাসআলাও আছে।');
INSERT INTO taklid (chapter_id, chapter_title, content) VALUES (2, 'তাকলীদ: অধ্যায় ২', 'মাযহাব ও তাকলীদ: অধ্যায় ২ এর নমুনা লেখা। <b>মূল কথা ২</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO taklid (chapter_id, chapter_title, content) VALUES (3, 'তাকলীদ: অধ্যায় ৩', 'মাযহাব ও তাকলীদ: অধ্যায় ৩ এর নমুনা লেখা। <b>মূল কথা ৩</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা। এই অধ্যায়ে নামায আদায়ের মাসআলাও আছে।');
INSERT INTO taklid (chapter_id, chapter_title, content) VALUES (4, 'তাকলীদ: অধ্যায় ৪', 'মাযহাব ও তাকলীদ: অধ্যায় ৪ এর নমুনা লেখা। <b>মূল কথা ৪</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');

CREATE TABLE IF NOT EXISTS ramadan (chapter_id INTEGER PRIMARY KEY, chapter_title TEXT, content TEXT);
INSERT INTO ramadan (chapter_id, chapter_title, content) VALUES (1, 'রমযান: অধ্যায় ১', 'রমযানের সওগাত: অধ্যায় ১ এর নমুনা লেখা।<sup>১</sup> <b>রোযার কথা ১</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO ramadan (chapter_id, chapter_title, content) VALUES (2, 'রমযান: অধ্যায় ২', 'রমযানের সওগাত: অধ্যায় ২ এর নমুনা লেখা।<sup>২</sup> <b>রোযার কথা ২</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা। তারাবীর নামায সম্পর্কে কিছু কথা।');
INSERT INTO ramadan (chapter_id, chapter_title, content) VALUES (3, 'রমযান: অধ্যায় ৩', 'রমযানের সওগাত: অধ্যায় ৩ এর নমুনা লেখা।<sup>৩</sup> <b>রোযার কথা ৩</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO ramadan (chapter_id, chapter_title, content) VALUES (4, 'রমযান: অধ্যায় ৪', 'রমযানের সওগাত: অধ্যায় ৪ এর নমুনা লেখা।<sup>৪</sup> <b>রোযার কথা ৪</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা। তারাবীর নামায সম্পর্কে কিছু কথা।');

-- The dewan: its index reads the book_info rows of book 17 (the two info pages, first) and the
-- chapter_list rows of book 17 (one per qasida; the n-th row in chapter_id order is qasida_id n).
DELETE FROM book_info WHERE book_id = 17;
INSERT INTO book_info (_id, book_id, title, content) VALUES (22, 17, 'ভূমিকা', '<b>ভূমিকা</b>
এই দেওয়ানে আরবি কাসিদাগুলো বাংলা হাশিয়াসহ দেওয়া হলো। بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO book_info (_id, book_id, title, content) VALUES (23, 17, 'কবি পরিচিতি', '<b>কবি পরিচিতি</b>
কবির জীবন ও রচনা সম্পর্কে সংক্ষিপ্ত নমুনা লেখা।');
INSERT INTO chapter_list (book_id, chapter_id, chapter_title, sub_title) VALUES (17, 1, 'প্রথম কাসিদা', 'الحمد لله رب العالمين');
INSERT INTO chapter_list (book_id, chapter_id, chapter_title, sub_title) VALUES (17, 2, 'দ্বিতীয় কাসিদা', 'صلوا على النبي الكريم');
INSERT INTO chapter_list (book_id, chapter_id, chapter_title, sub_title) VALUES (17, 3, 'তৃতীয় কাসিদা', 'يا رب اغفر لنا ذنوبنا');
CREATE TABLE IF NOT EXISTS qasida (_id INTEGER PRIMARY KEY AUTOINCREMENT, qasida_id INTEGER, sher_id INTEGER, sher TEXT, hashia TEXT);
INSERT INTO qasida (qasida_id, sher_id, sher, hashia) VALUES (1, 1, 'الحمد لله الذي هدانا
وما كنا لنهتدي لولا هداه', 'হাশিয়া: কাসিদা ১, পংক্তি ১ এর সংক্ষিপ্ত ব্যাখ্যা।');
INSERT INTO qasida (qasida_id, sher_id, sher, hashia) VALUES (1, 2, 'نحمده على نعمه الكثيرة
ونشكره في السر والعلن', NULL);
INSERT INTO qasida (qasida_id, sher_id, sher, hashia) VALUES (1, 3, 'ثم الصلاة على النبي محمد
خير الورى وشفيع الأمم', 'হাশিয়া: কাসিদা ১, পংক্তি ৩ এর সংক্ষিপ্ত ব্যাখ্যা।');
INSERT INTO qasida (qasida_id, sher_id, sher, hashia) VALUES (2, 1, 'الحمد لله الذي هدانا
وما كنا لنهتدي لولا هداه', 'হাশিয়া: কাসিদা ২, পংক্তি ১ এর সংক্ষিপ্ত ব্যাখ্যা।');
INSERT INTO qasida (qasida_id, sher_id, sher, hashia) VALUES (2, 2, 'نحمده على نعمه الكثيرة
ونشكره في السر والعلن', NULL);
INSERT INTO qasida (qasida_id, sher_id, sher, hashia) VALUES (2, 3, 'ثم الصلاة على النبي محمد
خير الورى وشفيع الأمم', 'হাশিয়া: কাসিদা ২, পংক্তি ৩ এর সংক্ষিপ্ত ব্যাখ্যা।');
INSERT INTO qasida (qasida_id, sher_id, sher, hashia) VALUES (3, 1, 'الحمد لله الذي هدانا
وما كنا لنهتدي لولا هداه', 'হাশিয়া: কাসিদা ৩, পংক্তি ১ এর সংক্ষিপ্ত ব্যাখ্যা।');
INSERT INTO qasida (qasida_id, sher_id, sher, hashia) VALUES (3, 2, 'نحمده على نعمه الكثيرة
ونشكره في السر والعلن', NULL);
INSERT INTO qasida (qasida_id, sher_id, sher, hashia) VALUES (3, 3, 'ثم الصلاة على النبي محمد
خير الورى وشفيع الأمم', 'হাশিয়া: কাসিদা ৩, পংক্তি ৩ এর সংক্ষিপ্ত ব্যাখ্যা।');

CREATE TABLE IF NOT EXISTS last_prophet (chapter_id INTEGER PRIMARY KEY, chapter_title TEXT, content TEXT, footnote TEXT);
INSERT INTO last_prophet (chapter_id, chapter_title, content, footnote) VALUES (1, 'Arabia before Islam', 'Sample text of chapter 1.<sup>1</sup> <b>Main point 1</b> with an Arabic phrase: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
A second plain paragraph. The believers gathered for prayer at the appointed times.', '1. A short sample footnote for chapter 1.');
INSERT INTO last_prophet (chapter_id, chapter_title, content, footnote) VALUES (2, 'Birth and early life', 'Sample text of chapter 2.<sup>2</sup> <b>Main point 2</b> with an Arabic phrase: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
A second plain paragraph.', NULL);
INSERT INTO last_prophet (chapter_id, chapter_title, content, footnote) VALUES (3, 'The first revelation', 'Sample text of chapter 3.<sup>3</sup> <b>Main point 3</b> with an Arabic phrase: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
A second plain paragraph. The believers gathered for prayer at the appointed times.', '3. A short sample footnote for chapter 3.');
INSERT INTO last_prophet (chapter_id, chapter_title, content, footnote) VALUES (4, 'The migration to Madinah', 'Sample text of chapter 4.<sup>4</sup> <b>Main point 4</b> with an Arabic phrase: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ
A second plain paragraph.', '4. A short sample footnote for chapter 4.');
