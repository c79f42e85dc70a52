-- markaz tables of books 11-14 (Islam and Muslim, invitation of the Quran, tarabi, mazhab).
-- Plain sample rows; db/make.sh appends this file to markaz.sql.
-- Ids run 1..N in table order: the viewers page through the rows in that order and the lists
-- open them at id - 1. The word 'নামায' occurs in some rows only, for the search jobs.
-- Tarabi: chapters 2 and 4 have no footnote, and 6 follows enough pages that the viewer reuses a
-- page of a chapter without one for it.

CREATE TABLE IF NOT EXISTS islam_muslim (chapter_id INTEGER PRIMARY KEY, thumb_text TEXT, chapter_title TEXT, content TEXT);
INSERT INTO islam_muslim (chapter_id, thumb_text, chapter_title, content) VALUES (1, '১', 'ইসলাম ও মুসলমান: অধ্যায় ১', 'ইসলাম ও মুসলমান: অধ্যায় ১ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ১</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>১</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO islam_muslim (chapter_id, thumb_text, chapter_title, content) VALUES (2, '২', 'ইসলাম ও মুসলমান: অধ্যায় ২', 'ইসলাম ও মুসলমান: অধ্যায় ২ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ২</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>২</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO islam_muslim (chapter_id, thumb_text, chapter_title, content) VALUES (3, '৩', 'ইসলাম ও মুসলমান: অধ্যায় ৩', 'ইসলাম ও মুসলমান: অধ্যায় ৩ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৩</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৩</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO islam_muslim (chapter_id, thumb_text, chapter_title, content) VALUES (4, '৪', 'ইসলাম ও মুসলমান: অধ্যায় ৪', 'ইসলাম ও মুসলমান: অধ্যায় ৪ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৪</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৪</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO islam_muslim (chapter_id, thumb_text, chapter_title, content) VALUES (5, '৫', 'ইসলাম ও মুসলমান: অধ্যায় ৫', 'ইসলাম ও মুসলমান: অধ্যায় ৫ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৫</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৫</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');

CREATE TABLE IF NOT EXISTS invitation_of_quran (_id INTEGER PRIMARY KEY, content_id INTEGER, chapter_id INTEGER, chapter_title TEXT, content TEXT);
INSERT INTO invitation_of_quran (_id, content_id, chapter_id, chapter_title, content) VALUES (1, 1, 1, 'অধ্যায় ১, অনুচ্ছেদ ১', 'কুরআনের দাওয়াত: অধ্যায় ১ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ১</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>১</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO invitation_of_quran (_id, content_id, chapter_id, chapter_title, content) VALUES (2, 2, 1, 'অধ্যায় ১, অনুচ্ছেদ ২', 'কুরআনের দাওয়াত: অধ্যায় ২ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ২</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>২</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO invitation_of_quran (_id, content_id, chapter_id, chapter_title, content) VALUES (3, 3, 1, 'অধ্যায় ১, অনুচ্ছেদ ৩', 'কুরআনের দাওয়াত: অধ্যায় ৩ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৩</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৩</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO invitation_of_quran (_id, content_id, chapter_id, chapter_title, content) VALUES (4, 1, 2, 'অধ্যায় ২, অনুচ্ছেদ ১', 'কুরআনের দাওয়াত: অধ্যায় ৪ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৪</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৪</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO invitation_of_quran (_id, content_id, chapter_id, chapter_title, content) VALUES (5, 2, 2, 'অধ্যায় ২, অনুচ্ছেদ ২', 'কুরআনের দাওয়াত: অধ্যায় ৫ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৫</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৫</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO invitation_of_quran (_id, content_id, chapter_id, chapter_title, content) VALUES (6, 1, 3, 'অধ্যায় ৩, অনুচ্ছেদ ১', 'কুরআনের দাওয়াত: অধ্যায় ৬ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৬</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৬</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO invitation_of_quran (_id, content_id, chapter_id, chapter_title, content) VALUES (7, 2, 3, 'অধ্যায় ৩, অনুচ্ছেদ ২', 'কুরআনের দাওয়াত: অধ্যায় ৭ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৭</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৭</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO invitation_of_quran (_id, content_id, chapter_id, chapter_title, content) VALUES (8, 3, 3, 'অধ্যায় ৩, অনুচ্ছেদ ৩', 'কুরআনের দাওয়াত: অধ্যায় ৮ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৮</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৮</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO chapter_list (book_id, chapter_id, chapter_title, sub_title, thumb_text) VALUES (12, 1, 'দাওয়াতের অধ্যায় ১', 'অধ্যায় ১ এর অনুচ্ছেদসমূহ', '১');
INSERT INTO chapter_list (book_id, chapter_id, chapter_title, sub_title, thumb_text) VALUES (12, 2, 'দাওয়াতের অধ্যায় ২', 'অধ্যায় ২ এর অনুচ্ছেদসমূহ', '২');
INSERT INTO chapter_list (book_id, chapter_id, chapter_title, sub_title, thumb_text) VALUES (12, 3, 'দাওয়াতের অধ্যায় ৩', 'অধ্যায় ৩ এর অনুচ্ছেদসমূহ', '৩');

CREATE TABLE IF NOT EXISTS tarabi (chapter_id INTEGER PRIMARY KEY, chapter_title TEXT, content TEXT, footnote TEXT);
INSERT INTO tarabi (chapter_id, chapter_title, content, footnote) VALUES (1, 'তারাবী: অধ্যায় ১', 'তারাবী: অধ্যায় ১ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ১</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>১</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।', '<b>টীকা ১:</b> অধ্যায় ১ এর সূত্র ও ব্যাখ্যা। قَالَ');
INSERT INTO tarabi (chapter_id, chapter_title, content, footnote) VALUES (2, 'তারাবী: অধ্যায় ২', 'তারাবী: অধ্যায় ২ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ২</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>২</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।', NULL);
INSERT INTO tarabi (chapter_id, chapter_title, content, footnote) VALUES (3, 'তারাবী: অধ্যায় ৩', 'তারাবী: অধ্যায় ৩ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৩</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৩</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।', '<b>টীকা ৩:</b> অধ্যায় ৩ এর সূত্র ও ব্যাখ্যা। قَالَ');
INSERT INTO tarabi (chapter_id, chapter_title, content, footnote) VALUES (4, 'তারাবী: অধ্যায় ৪', 'তারাবী: অধ্যায় ৪ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৪</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৪</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।', NULL);
INSERT INTO tarabi (chapter_id, chapter_title, content, footnote) VALUES (5, 'তারাবী: অধ্যায় ৫', 'তারাবী: অধ্যায় ৫ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৫</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৫</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।', '<b>টীকা ৫:</b> অধ্যায় ৫ এর সূত্র ও ব্যাখ্যা। قَالَ');
INSERT INTO tarabi (chapter_id, chapter_title, content, footnote) VALUES (6, 'তারাবী: অধ্যায় ৬', 'তারাবী: অধ্যায় ৬ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৬</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৬</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।', '<b>টীকা ৬:</b> অধ্যায় ৬ এর সূত্র ও ব্যাখ্যা। قَالَ');

CREATE TABLE IF NOT EXISTS mazhab (chapter_id INTEGER PRIMARY KEY, chapter_title TEXT, content TEXT);
INSERT INTO mazhab (chapter_id, chapter_title, content) VALUES (1, 'মাযহাব: অধ্যায় ১', 'মাযহাব: অধ্যায় ১ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ১</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>১</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO mazhab (chapter_id, chapter_title, content) VALUES (2, 'মাযহাব: অধ্যায় ২', 'মাযহাব: অধ্যায় ২ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ২</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>২</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO mazhab (chapter_id, chapter_title, content) VALUES (3, 'মাযহাব: অধ্যায় ৩', 'মাযহাব: অধ্যায় ৩ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৩</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৩</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO mazhab (chapter_id, chapter_title, content) VALUES (4, 'মাযহাব: অধ্যায় ৪', 'মাযহাব: অধ্যায় ৪ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৪</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৪</sup>
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
INSERT INTO mazhab (chapter_id, chapter_title, content) VALUES (5, 'মাযহাব: অধ্যায় ৫', 'মাযহাব: অধ্যায় ৫ এর নমুনা লেখা। <b>গুরুত্বপূর্ণ কথা ৫</b> এবং একটি আয়াত: بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ<sup>৫</sup> এখানে নামায বিষয়ে আলোচনা আছে।
দ্বিতীয় অনুচ্ছেদ, সাধারণ বাংলা লেখা।');
